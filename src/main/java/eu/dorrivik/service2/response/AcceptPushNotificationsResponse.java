/*
 * Declares an empty response type with no fields or methods of its own.
 */
package eu.dorrivik.service2.response;

public class AcceptPushNotificationsResponse {
}
