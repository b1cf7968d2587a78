/*
 * Builds the "appStart" server command entirely in its constructor: it gathers screen, OS,
 * carrier, locale and camera data, feature flags from AppConfig2, supported service lists and the
 * stored autologin key, and nests them in plain inner classes. The top appStart object goes to
 * SGServerCommand, whose toJsonObject serializes it with Gson, so inner-class field names become
 * the JSON keys under "p". Camera data comes from the app variable "cameraInformation" in context
 * "cameraContext" when it exists; otherwise CameraInfo.getCameras is queried and a non-empty
 * result is saved there. Static settings are read at construction, so later changes need a new
 * instance.
 */
package com.telbero.android.lib.model.commands.server;

import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;

import com.telbero.android.app.AppRegistry;
import com.telbero.android.appstate.AppConfig2;
import com.telbero.android.appstate.AppState;
import com.telbero.android.common.log.Logger;
import com.telbero.android.core.variables.AppVariable;
import com.telbero.android.common.appvariable.AppVariableController;
import com.telbero.android.lib.command.Command;
import com.telbero.android.lib.controller.amazon.AmazonUtils;
import com.telbero.android.lib.controller.analytics.services.facebook.FacebookUtils;
import com.telbero.android.lib.controller.analytics.firebase.FirebaseUtils;
import com.telbero.android.lib.controller.intercom.IntercomUtils;
import com.telbero.android.lib.controller.introslider.IntroSliderUtils;
import com.telbero.android.lib.model.camera.CameraInfo;
import com.telbero.android.lib.model.commands.SGServerCommand;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SGappStart extends SGServerCommand implements Command {

	private String TAG = getClass().getSimpleName();

	/**
	 * Filled by getCameraInformation and handed by reference to Device, so Gson writes it as
	 * device.cameras with whatever it holds when toJsonObject runs.
	 */
	private LinkedList<Camera> mCameraList;
	private String mApiKey;
	private String mAppIdentifier;
	private String mAppVersion;
	private String mCodeBase;
	private String mAdvertisingId;
	private String bootAppIdentifier;
	private List<String> supportedLoginProviders;

	public SGappStart(final String apiKey, final String appIdentifier,
					  final String appVersion, final String codeBase,
					  final String advertisingId, final String bootAppIdentifier) {

		// Has to exist before createAndSetParameters runs below, because getCameraInformation
		// appends to it.
		mCameraList = new LinkedList<Camera>();
		mApiKey = apiKey;
		mAppIdentifier = appIdentifier;
		mAppVersion = appVersion;
		mCodeBase = codeBase;
		mAdvertisingId = advertisingId;

		// A null value is left out of the JSON by the default Gson used in SGServerCommand, so the
		// key is absent instead of sent empty.
		if (AppConfig2.bootAppIdentifierDisabled) {
			this.bootAppIdentifier = null;
		} else {
			this.bootAppIdentifier = bootAppIdentifier;
		}

		// Runs last so that every field set above is already available to the request object.
		createAndSetParameters();
	}

	/**
	 * A stored value that is not a valid JSON array is only printed, leaving the camera list empty
	 * without querying the hardware again. An empty query result is not saved, so the next
	 * instance queries again.
	 */
	protected void getCameraInformation() {
			// read saved camera information from app variables
			AppVariableController appVariableController = AppRegistry.instance
					.appVariableController;

			AppVariable cameraInformationVariable = appVariableController
					.get("cameraInformation", "cameraContext");

			if (cameraInformationVariable != null) {
				Logger.info(TAG, "getSavedCameraInformation()/information is read from database/cache.");
				// read information from the database
				try {
					JSONArray cameraInformation = new JSONArray(cameraInformationVariable.value);
					createCameraInformationFromJSONArray(cameraInformation);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			} else {
				Logger.info(TAG, "getSavedCameraInformation()/save camera information in database.");
				// query the camera information and store it in the database
				JSONArray cameraInformation = CameraInfo.getCameras();

				// Only a non-empty result is cached and used; an empty one leaves mCameraList
				// empty.
				if (cameraInformation.length() > 0) {
					appVariableController.save(
							new AppVariable(cameraInformation.toString(), "cameraContext", "cameraInformation")
					);
					createCameraInformationFromJSONArray(cameraInformation);
				}
			}
	}

	/**
	 * Read camera information from JSON array.
	 *
	 * @param cameraInformation information structured as JSONArray
	 */
	protected void createCameraInformationFromJSONArray(final JSONArray cameraInformation) {
		// read camera information from json and store it in cameras
		if (cameraInformation != null) try {
			// Appends rather than replaces. Each element needs all five keys with fitting types; a
			// JSONException ends the loop, keeping earlier cameras. Example: three entries where
			// the second lacks "video" leave one camera in the list, since add runs only after all
			// reads succeed.
			for (int i = 0; i < cameraInformation.length(); i++) {
				final JSONObject object = cameraInformation.getJSONObject(i);
				boolean hasLight = object.getBoolean("light");
				int resolutionX = object.getInt("resolutionX");
				int resolutionY = object.getInt("resolutionY");
				boolean hasVideo = object.getBoolean("video");
				String cameraType = object.getString("type");

				mCameraList.add(
						new Camera(
								hasLight,
								resolutionX,
								resolutionY,
								cameraType,
								hasVideo
						)
				);
			}
		} catch (JSONException exception) {
			exception.printStackTrace();
		} else {
			Logger.warn(TAG, "createCameraInformation()/no cameraInformation available.");
		}
	}

	/**
	 * Model and client support for identity services login.
	 */
	private List<String> prepareSupportedIdentityServices() {
		// In development apps "facebook" is listed even when FacebookUtils reports it unavailable.
		final List<String> supportedServices = new ArrayList<String>();
		if (AppConfig2.isDevelopmentApp || FacebookUtils.isAvailable()) {
			supportedServices.add("facebook");
		}
		if (AmazonUtils.isAvailable()) {
			supportedServices.add("amazon");
		}
		return supportedServices;
	}

	/**
	 * Model and client support for analytics
	 */
	private List<String> prepareSupportedAnalyticsServices() {
		final List<String> supportedServices = new ArrayList<>();

		if (AppConfig2.isDevelopmentApp || FacebookUtils.isAvailable()) {
			supportedServices.add("facebook");
		}
		// At most one of "firebase+gtm" and "firebase" is added, chosen by whether the containers
		// asset exists.
		if (FirebaseUtils.isFirebaseAvailable()) {
			if (FirebaseUtils.hasContainersAsset()) {
				supportedServices.add("firebase+gtm");
			} else {
				supportedServices.add("firebase");
			}
		}
		// These two are added on every call, with no availability check.
		supportedServices.add("appsFlyer");
		supportedServices.add("google");

		return supportedServices;
	}

	private List<String> prepareSupportedInAppMessagingServices() {
		final List<String> supportedServices = new ArrayList<>();
		if (IntercomUtils.isAvailable()) {
			supportedServices.add("intercom");
		}
		return supportedServices;
	}

	private List<String> prepareSupportedDeeplinkServices() {
		// Non-null, so Gson writes it as an empty array instead of omitting it.
		return new ArrayList<>();
	}

	/**
	 * Each supported service maps to an empty map, which Gson writes as an empty object, e.g.
	 * {"amazon": {}} when Amazon is available.
	 */
	private static Map<String, Object> prepareSupportedPaymentServices() {
		final Map<String, Object> supportedServices = new HashMap<>();
		if (AmazonUtils.isAvailable()) {
			supportedServices.put("amazon", new HashMap<String, Object>());
		}
		return supportedServices;
	}

	/**
	 * Helper method to create the complete json for a request.
	 */
	private void createAndSetParameters() {
		int dpi = AppState.densityDpi;
		int width = AppState.screenWidth;
		int height = AppState.screenHeight;
		String releaseVersion = Build.VERSION.RELEASE;
		String apiLevel = String.valueOf(Build.VERSION.SDK_INT);
		// The cast comes before the division so fractions survive: 240 dpi over the default 160
		// gives 1.5, where integer division would give 1.
		float scale = (float) dpi / DisplayMetrics.DENSITY_DEFAULT;
		TelephonyManager telephonyManager = (TelephonyManager) AppState.application
				.getSystemService(Context.TELEPHONY_SERVICE);

		// Stays empty when there is no telephony service, so "carrier" is sent as an empty string
		// rather than omitted.
		String provider = "";
		if (telephonyManager != null) {
			provider = telephonyManager.getNetworkOperatorName();
		}

		// camera information
		getCameraInformation();

		// Device keeps mCameraList itself, not a copy, as filled by the getCameraInformation call
		// above.
		final Screen screen = new Screen(width, height, scale);
		final Os os = new Os("android", releaseVersion, apiLevel);
		final Device device = new Device(Build.MODEL, screen, os,
				AppConfig2.getDeviceType(), provider,
				Locale.getDefault().getLanguage(), mCameraList,
				mAdvertisingId
		);

		final LaunchOptions launchOptions = createLaunchOptions();

		// Arguments are positional; appVersion comes before codebase here, matching the appStart
		// constructor, so swapping them would send each value under the other key.
		super.setParametersForCompleteJson("appStart", new appStart(
				mApiKey,
				AppConfig2.isDevelopmentApp,
				mAppIdentifier,
				mAppVersion,
				mCodeBase,
				this.bootAppIdentifier,
				device,
				getAutologinKey(),
				IntroSliderUtils.isSupported(),
				this.prepareSupportedIdentityServices(),
				this.prepareSupportedAnalyticsServices(),
				this.prepareSupportedInAppMessagingServices(),
				this.prepareSupportedPaymentServices(),
				this.prepareSupportedDeeplinkServices(),
				launchOptions
		));
	}

	/**
	 * Wraps only the theme; all three theme values are read from AppConfig2 statics when the
	 * command is built.
	 */
	private LaunchOptions createLaunchOptions() {
		boolean useLocal = AppConfig2.useLocalTheme;
		// The chosen theme is stored as themeName (OrientationController.startHostActivity).
		String themeId = AppConfig2.themeName;
		String themeVersion = AppConfig2.themeVersion;

		final Theme theme = new Theme(useLocal, themeId, themeVersion);

		return new LaunchOptions(
				theme
		);
	}

	/**
	 * Field names match the keys that CameraInfo writes, but these objects are serialized inside
	 * device.cameras.
	 */
	class Camera {
		private boolean light;
		private int resolutionX;
		private int resolutionY;
		private String type;
		private boolean video;

		public Camera(
				final boolean light, final int resolutionX,
				final int resolutionY, final String type,
				final boolean video
		) {
			this.light = light;
			this.resolutionX = resolutionX;
			this.resolutionY = resolutionY;
			this.type = type;
			this.video = video;
		}
	}

	class Screen {
		private int width;
		private int height;
		private float scale;

		public Screen(
				final int width,
				final int height,
				final float scale
		) {
			this.width = width;
			this.height = height;
			this.scale = scale;
		}
	}

	/**
	 * ver holds Build.VERSION.RELEASE and apiLevel the SDK number as a string, e.g. "33".
	 */
	class Os {
		private String platform;
		private String ver;
		private String apiLevel;

		public Os(
				final String platform,
				final String ver,
				final String apiLevel
		) {
			this.platform = platform;
			this.ver = ver;
			this.apiLevel = apiLevel;
		}
	}

	class Device {
		private String model;
		private Screen screen;
		private Os os;
		private String type;
		private String carrier;
		private String locale;
		private LinkedList<Camera> cameras;
		private String advertisingId;

		public Device(
				final String model, final Screen screen,
				final Os os, final String type,
				final String carrier, final String locale,
				final LinkedList<Camera> cameras, final String advertisingId
		) {
			this.model = model;
			this.screen = screen;
			this.os = os;
			this.type = type;
			this.carrier = carrier;
			this.locale = locale;
			this.cameras = cameras;
			this.advertisingId = advertisingId;
		}
	}

	/**
	 * Contains data for the theme.
	 */
	class Theme {


		private boolean useLocal;
		private String id;
		private String version;

		public Theme(final boolean useLocal, final String id, final String version) {
			this.useLocal = useLocal;
			this.id = id;
			this.version = version;
		}

	}

	class LaunchOptions {

		private Theme theme;

		public LaunchOptions(final Theme theme) {
			this.theme = theme;
		}

	}

	/**
	 * Field names are the JSON keys under "p", so renaming a field changes the request; codebase
	 * is written in lower case, unlike the mCodeBase member that feeds it.
	 */
	class appStart {
		private String apiKey;
		private boolean isDevelopmentApp;
		private String appIdentifier;
		private String codebase;
		private String appVersion;
		private String bootAppIdentifier;
		private Device device;
		private String autologinKey;
		private boolean isIntroSliderSupported;
		private List<String> supportedIdentityServices;
		private List<String> supportedAnalyticsServices;
		private List<String> supportedInAppMessagingServices;
		private final Map<String, Object> supportedPaymentServices;
		private final List<String> supportedDeeplinkServices;
		private LaunchOptions launchOptions;

		public appStart(final String apiKey,
						final boolean isDevelopmentApp, final String appIdentifier,
						final String appVersion,
						final String codebase,
						final String bootAppIdentifier,
						final Device device,
						final String autologinKey,
						final boolean isIntroSliderSupported,
						final List<String> supportedIdentityServices,
						final List<String> supportedAnalyticsServices,
						final List<String> supportedInAppMessagingServices,
						final Map<String, Object> supportedPaymentServices,
						final List<String> supportedDeeplinkServices,
						final LaunchOptions launchOptions) {
			this.apiKey = apiKey;
			this.isDevelopmentApp = isDevelopmentApp;
			this.appIdentifier = appIdentifier;
			this.codebase = codebase;
			this.appVersion = appVersion;
			this.bootAppIdentifier = bootAppIdentifier;
			this.device = device;
			this.autologinKey = autologinKey;
			this.isIntroSliderSupported = isIntroSliderSupported;
			this.supportedIdentityServices = supportedIdentityServices;
			this.supportedAnalyticsServices = supportedAnalyticsServices;
			this.supportedInAppMessagingServices = supportedInAppMessagingServices;
			this.supportedPaymentServices = supportedPaymentServices;
			this.supportedDeeplinkServices = supportedDeeplinkServices;
			this.launchOptions = launchOptions;
		}
	}

	/**
	 * Reads the app variable "autoLoginKey" in context "appStart"; a null result drops the key
	 * from the JSON through Gson's default null handling.
	 */
	public String getAutologinKey() {
		AppVariable autologinKey = AppRegistry.instance.appVariableController
				.get("autoLoginKey", "appStart");
		// A stored literal text "null" is treated like a missing value, so it returns null instead
		// of the four-letter string.
		if (autologinKey == null || autologinKey.value == null || autologinKey.value
				.equals("null")) {
			return null;
		}

		return autologinKey.value;
	}


}
