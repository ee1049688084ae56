package eu.dorrivik.service2;

/**
 * Thrown when a service is asked for before AppRestService has a configuration.
 */
public class NoConfigException extends Exception {
}
