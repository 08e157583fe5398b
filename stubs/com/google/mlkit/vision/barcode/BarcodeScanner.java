// Stand-in for ML Kit's BarcodeScanner, which no registry here serves.
package com.google.mlkit.vision.barcode;

import java.io.Closeable;

public final class BarcodeScanner implements Closeable {
    public boolean closed;

    @Override
    public void close() {
        // Only sets the flag, whereas ML Kit's scanner releases its detector on close.
        closed = true;
    }
}
