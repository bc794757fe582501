/*
 * AndroidX FileProvider subclass that adds no behaviour of its own.
 */
package xyz.calretra.ad.publish.provider;

import androidx.core.content.FileProvider;

public class ASNPFileProvider extends FileProvider {
}
