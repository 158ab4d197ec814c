/*
 * Runnable that reads a MediaManager's initialized and playing flags.
 */
package com.dorvaro;

class VisibilityRunnable implements Runnable {
    MediaManager manager;

    @Override
    public void run() {
        if (manager.initialized && manager.playing) {
        }
    }
}
