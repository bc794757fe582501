/*
 * Shared route path and key-name constants for browser and URL routing.
 */
package com.ixbevia.lib_router;

public interface RouterHub {

     String BROWSERACTIVITY = "/web/BrowserActivity";
     String BROWSER_URL = "browser_url";

     String URL_ROUTE_QUERY = "url_route_query";
     String URL_ROUTE_ORIGIN = "url_route_origin";

     String NATIVE_ROUTER_URL = "nativePriority";
}
