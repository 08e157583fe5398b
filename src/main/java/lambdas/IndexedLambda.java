/*
 * Producer whose behaviour is chosen by kind: kind 10 treats target as a TorchCapturePipeline and
 * returns what its capturePipelineProvider yields.
 */
package lambdas;

import camera.capture.TorchCapturePipeline;

import functions.Producer;

public final class IndexedLambda implements Producer {
    public final int kind;
    public final Object target;

    public IndexedLambda(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object get() {
        switch (kind) {
            case 10:
                return ((TorchCapturePipeline) target).capturePipelineProvider.get();
        }
        // Every other kind throws; for example, kind 3 gives "kind 3".
        throw new IllegalStateException("kind " + kind);
    }
}
