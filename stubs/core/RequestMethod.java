// Stand-in for Facebook SDK HttpMethod.
package core;

public enum RequestMethod { GET, POST }
