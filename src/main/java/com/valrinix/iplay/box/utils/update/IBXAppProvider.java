/*
 * Subclasses the AndroidX FileProvider unchanged, giving the app a distinct provider class name.
 */
package com.valrinix.iplay.box.utils.update;

import androidx.core.content.FileProvider;

public class IBXAppProvider extends FileProvider {
}
