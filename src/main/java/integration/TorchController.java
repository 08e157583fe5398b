/*
 * Empty final class that declares no members.
 */
package integration;

public final class TorchController {
}
