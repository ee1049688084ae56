/*
 * Plain holder of three public strings with no defaults, so an unset field stays null.
 */
package eu.quatelor.x_mobileapp.model.endpoints;

/**
 * The REST server the app talks to: its base URL, the app type it announces and the AuthTypes of
 * the object groups it asks for.
 */
public class Endpoint {

    public String ServerURL;
    public String AppType;
    public String AuthType;
}
