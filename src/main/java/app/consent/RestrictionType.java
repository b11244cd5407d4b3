/*
 * The four restriction kinds a PublisherRestriction can hold.
 */
package app.consent;

public enum RestrictionType {

    NOT_ALLOWED, REQUIRE_CONSENT, REQUIRE_LEGITIMATE_INTEREST, UNDEFINED

}
