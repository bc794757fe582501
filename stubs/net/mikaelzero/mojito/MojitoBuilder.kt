/* Stand-in for Mojito's builder (net.mikaelzero.mojito), which Maven Central does not serve:
   the images and start page for one viewer launch. */
package net.mikaelzero.mojito

class MojitoBuilder {
    internal val urls = mutableListOf<String>()
    internal var position = 0

    fun urls(vararg urls: String) {
        this.urls.clear()
        this.urls.addAll(urls)
    }

    fun position(position: Int) {
        this.position = position
    }
}
