// Stand-in for the Flutter engine's TextureRegistry (the engine is a host program, not rebuilt).
package io.flutter.view;

import android.graphics.SurfaceTexture;
import android.view.Surface;

public interface TextureRegistry {
    /** Hands out a Surface of the size last set. */
    final class SurfaceProducer {
        public Callback callback;
        public int width, height;
        private final SurfaceTexture texture = new SurfaceTexture(0);
        private Surface surface;

        public void setCallback(Callback callback) {
            this.callback = callback;
        }

        public void setSize(int width, int height) {
            this.width = width;
            this.height = height;
            texture.setDefaultBufferSize(width, height);
        }

        public Surface getSurface() {
            if (surface == null) {
                surface = new Surface(texture);
            }
            return surface;
        }

        /**
         * Empty in this stub, so the producer never signals surface events, unlike the engine's
         * Callback, which declares lifecycle methods.
         */
        public interface Callback {
        }
    }
}
