/*
 * Builds a JSON array with one object per camera that the system camera service reports, for the
 * app-start request built in SGappStart. Each object carries "type", "light" (flash available),
 * "resolutionX"/"resolutionY" from the sensor pixel array size, and "video".
 */
package com.telbero.android.lib.model.camera;

import android.content.Context;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.util.Size;

import com.telbero.android.app.SGAbstractApplication;
import com.telbero.android.lib.command.Command;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class CameraInfo implements Command {

    /**
     * Entries follow the order of getCameraIdList; if one of the caught errors is thrown, the loop
     * stops and the array keeps only the cameras added before it, possibly none.
     */
    public static JSONArray getCameras() {
        JSONArray cameras = new JSONArray();

        try {
            final CameraManager manager = (CameraManager) SGAbstractApplication
                    .getAppContext().getSystemService(Context.CAMERA_SERVICE);

            for (String cameraId : manager.getCameraIdList()) {
                CameraCharacteristics characteristics = manager.getCameraCharacteristics(cameraId);

                Integer facing = characteristics.get(CameraCharacteristics.LENS_FACING);

                // Any facing other than back, including external lenses, is reported as "front".
                String type = "front";

                if (facing == CameraCharacteristics.LENS_FACING_BACK) {
                    type = "back";
                }

                boolean flashAvailable = characteristics.get(
                        CameraCharacteristics.FLASH_INFO_AVAILABLE
                );

                Size pixelSize = characteristics.get(CameraCharacteristics.SENSOR_INFO_PIXEL_ARRAY_SIZE);

                JSONObject camera = new JSONObject();

                camera.put("type", type);
                camera.put("light", flashAvailable);
                camera.put("resolutionX", pixelSize.getWidth());
                camera.put("resolutionY", pixelSize.getHeight());
                // Set to true for every camera without reading any characteristic.
                camera.put("video", true);

                cameras.put(camera);
            }
        } catch (JSONException | CameraAccessException | AssertionError ex) {
            ex.printStackTrace();
        }

        return cameras;
    }
}
