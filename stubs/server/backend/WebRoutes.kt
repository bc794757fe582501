/* Stand-in for the app's web host (WebUrl's pages at web-m.app-host.example, reached through HostsProxy): each page
   that the app opens is served as a small HTML page made from its name and the parameters that the app gives it. */
package backend

import okhttp3.mockwebserver.MockResponse

/** The pages of WebUrl that the jobs open: the web tab, a role's page, the member and purchase pages. */
private val WEB_PAGES = listOf("fetter", "role-info", "member", "general-purchase-page", "user-info")

fun BackendStandIn.webRoutes() {
    for (name in WEB_PAGES) {
        route("/$name/index.html") { call ->
            val params = call.params.entrySet().joinToString("") { (k, v) -> "<li>${escape(k)} = ${escape(v.asString)}</li>" }
            MockResponse().setHeader("Content-Type", "text/html; charset=utf-8").setBody(
                "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>$name</title></head>" +
                    "<body><h1>$name</h1><ul>$params</ul></body></html>"
            )
        }
    }
}

private fun escape(text: String) = text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
