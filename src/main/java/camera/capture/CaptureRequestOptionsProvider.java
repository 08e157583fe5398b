/*
 * Supplies extra capture request options, as a map, for a config.
 */
package camera.capture;

import core.RequestConfig;

import java.util.Map;

public interface CaptureRequestOptionsProvider {
    Map getCaptureRequestOptions(RequestConfig config);
}
