/* Stand-in for the image captcha that /gt/v1/register and /gt/v1/imgCaptcha hand out (ImageCaptchaDialog shows it):
   the code drawn on a small PNG. */
package backend

import java.awt.Color
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import javax.imageio.ImageIO

object CaptchaImage {
    fun png(code: String): ByteArray {
        System.setProperty("java.awt.headless", "true")
        val image = BufferedImage(120, 40, BufferedImage.TYPE_INT_RGB)
        val g = image.createGraphics()
        g.color = Color.WHITE
        g.fillRect(0, 0, 120, 40)
        g.color = Color.BLACK
        runCatching { g.font = g.font.deriveFont(24f); g.drawString(code, 20, 30) } // no fonts: a blank image, code still logged
        g.dispose()
        return ByteArrayOutputStream().also { ImageIO.write(image, "png", it) }.toByteArray()
    }
}
