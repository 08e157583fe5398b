/*
 * Callback that receives each torch state change as an int.
 */
package integration;

public interface TorchStateListener {
    void onTorchUpdate(int torchState);
}
