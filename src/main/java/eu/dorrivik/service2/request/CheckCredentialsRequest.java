/*
 * Empty request type with no fields, so Gson serializes it as an empty JSON object.
 */
package eu.dorrivik.service2.request;

public class CheckCredentialsRequest {
}
