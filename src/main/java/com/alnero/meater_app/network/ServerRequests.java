/*
 * Talks to the app's servers through one shared Volley queue and hands results back through
 * callbacks. Two constructors choose the receiver: the Context one relies on a
 * ServerInfoNewsResult set through setCallback, and the Activity one uses the activity itself when
 * it implements SeverRequestCallBack. The version flow runs getMeaterLinkVersion, then fetchNews
 * when the server is not newer, then the version-check POST. Version data from that POST feeds
 * fetchFirmwarePlus and then fetchFirmwareBlock, which finally calls onFetchVersionInformation.
 * getPage and getPageWithUserNamePassword are plain POST helpers; the second moves credentials
 * from the URL into a Basic header.
 */
package com.alnero.meater_app.network;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.util.Base64;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.alnero.meater_app.app.MeaterApp;
import com.alnero.meater_app.data.MeaterConfig;
import com.alnero.meater_app.data.SeverRequestCallBack;
import com.alnero.meater_app.data.Versions;
import com.alnero.meater_app.database.AppDatabase;
import com.alnero.meater_app.meaterLink.Ble.MEATERPlusFirmwareDownloader;
import com.alnero.meater_app.meaterLink.MEATERCloudAccount;
import com.alnero.meater_app.meaterLink.MLdebug;
import com.alnero.meater_app.utils.FileUtils;
import com.alnero.meater_app.utils.Utils;
import com.alnero.meater_app.views.MeaterSingleton;
import com.google.gson.Gson;

import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import model.MeaterCook;
import model.MeaterPeripheral;

import org.json.JSONException;
import org.json.JSONObject;

public class ServerRequests {

    /**
     * Milliseconds since the epoch: the time of the latest version-number response plus 30000 ms,
     * or -1 until a response arrives.
     */
    public static long oldMLVersionAlertPresentTime = -1;
    private final Context mContext;
    /**
     * Set only by the Activity constructor, and only when the activity implements
     * SeverRequestCallBack; every use checks it for null.
     */
    private SeverRequestCallBack severRequestCallBack;
    /**
     * Receives version, firmware and news results; while it is null, the version-check response is
     * read but nothing is delivered.
     */
    private ServerInfoNewsResult mServerInfoNewsResult;
    public static final int INDEX_OF_URL_SUBSTRING = 3;
    /**
     * One Volley queue shared by every instance, built lazily by getRequestQueue.
     */
    private static RequestQueue sRequestQueue;


    public ServerRequests(Context context) {
        mContext = context;
    }

    public void setCallback(ServerInfoNewsResult callback) {
        mServerInfoNewsResult = callback;
    }

    /**
     * The activity is kept only as the callback; the stored context is its application context.
     */
    public ServerRequests(Activity activity) {
        if (activity != null && activity instanceof SeverRequestCallBack) {
            severRequestCallBack = (SeverRequestCallBack) activity;
        } else {
            severRequestCallBack = null;
        }
        mContext = activity.getApplicationContext();
    }

    /**
     * GETs the cook video JSON. The callback's first argument is true on error, and in that case
     * it receives an empty JSONObject instead of a response.
     */
    public void getJuicyVideoData() {

        RequestQueue queue = getRequestQueue(mContext);
        JSONObject postBodyRequest = new JSONObject();

        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET,
                MeaterConfig.MEATERJuicyCookVideoURL,
                postBodyRequest, response -> {
            if (severRequestCallBack != null) {
                severRequestCallBack.onJuicyCookVideoResponse(false, response);
            }
        }, error -> {
            if (severRequestCallBack != null)
                severRequestCallBack.onJuicyCookVideoResponse(true, new JSONObject());

        });
        queue.add(jsonObjectRequest);

    }


    /**
     * fetchNews asks only for news. fetchVersionInformation asks for versions, plus news while
     * MeaterSingleton.allowNews is still true; the first delivered news clears that flag.
     */
    private void fetchNews() {
        fetchVersionInformationAndNews(false, true);
    }
    public void fetchVersionInformation() {
        fetchVersionInformationAndNews(true, MeaterSingleton.allowNews);
    }

    /**
     * Returns the country code of the first configured locale. API 24 and later expose a locale
     * list, older versions a single locale; the code is empty when the locale has no country.
     */
    public String getLocale(){
        Locale current = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
                ? mContext.getResources().getConfiguration().getLocales().get(0)
                : mContext.getResources().getConfiguration().locale;

        return current.getCountry();
    }
    /**
     * Builds a description of the device, locale, app and paired devices, POSTs it to the
     * version-check URL and routes the parsed Versions. News goes to onFetchNews when it was asked
     * for and a news URL is present; version data starts the firmware chain. A JSONException stops
     * filling the body, but the request is still sent with the fields put so far.
     */
    private void fetchVersionInformationAndNews(boolean fetchVersionInformation, boolean fetchNews) {

        String first_cook_time = getFirstCookStartTimeUTC();

        RequestQueue queue = getRequestQueue(mContext);
        JSONObject postBodyRequest = new JSONObject();
        try {
            postBodyRequest.put("device_id", Utils.deviceID());
            postBodyRequest.put("locale", getLocale());
            postBodyRequest.put("language", Utils.getLocaleFull());
            postBodyRequest.put("version", "1.5.12".trim());
            postBodyRequest.put("platform", "Android");
            postBodyRequest.put("os_version", android.os.Build.VERSION.RELEASE);
            postBodyRequest.put("fetch_news", true);

            // Omitted when no cook is stored.
            if( first_cook_time!=null) {
                postBodyRequest.put("first_cook_date",first_cook_time);
            }
            MEATERCloudAccount meaterCloudAccount =  MeaterApp.getUserPref().getCloudCredentials();
            if (meaterCloudAccount!=null && meaterCloudAccount.email!=null) {
                postBodyRequest.put("email", meaterCloudAccount.email);
            }
            // Adds at most one have_* flag for each kind of paired device.
            postBodyRequest = updateRequestJSONObjectForPairedDeviceType(postBodyRequest);

            postBodyRequest.put("temp_scale", MeaterApp.getUserPref().useFahrenheit() ? "F" : "C");

        } catch (JSONException e) {
            MLdebug.d(e.getLocalizedMessage());
        }

        MLdebug.d("news request @@@@ " + postBodyRequest.toString());

        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST,
                MeaterConfig.VERSION_CHECK_URL,
                postBodyRequest, response -> {
            MLdebug.i("[versions] Got Versions, reading now:");
            if (mServerInfoNewsResult != null) {
                Versions versionCheck;
                // Gson fills the Versions fields the response contains; absent fields stay null,
                // and the null checks below rely on that.
                versionCheck = new Gson().fromJson(response.toString(), Versions.class);

                if (fetchNews) {
                    if (versionCheck.appNewsURL != null) {
                        // The flag is cleared before the callback, so later
                        // fetchVersionInformation calls stop delivering news.
                        MeaterSingleton.allowNews = false;
                        mServerInfoNewsResult.onFetchNews(versionCheck);
                    }
                }

                // latestAppVersion marks that the response carries version data. The firmware
                // chain that follows always ends in onFetchVersionInformation.
                if (fetchVersionInformation && versionCheck.latestAppVersion != null) {
                    MLdebug.i("[versions] Got versions from server ", versionCheck.toString());
                    fetchFirmwarePlus(versionCheck);
                }
            }
        }, error -> {
            MLdebug.e("[versions] Error, failed to get server Versions");
            // Both flags are passed so the receiver knows which results will not arrive.
            if (mServerInfoNewsResult != null) {
                mServerInfoNewsResult.onFetchError(fetchVersionInformation, fetchNews);
            }
        });
        queue.add(jsonObjectRequest);

    }

    /**
     * Reads the plus firmware from the file cache, keyed by the last part of its URL, or downloads
     * and caches it, then continues to the block firmware. A failed download continues with null,
     * so the chain still reaches onFetchVersionInformation.
     */
    private void fetchFirmwarePlus(Versions versionCheck) {
        final String filename = FileUtils.getUrlLastPart(versionCheck.firmwarePlusUrl);
        MLdebug.i("firmware plus filename", filename );
        ByteBuffer firmware = FileUtils.getFirmware(mContext, filename);
        if (firmware != null) {
            MLdebug.i("cached firmware plus", firmware.array().length );
            fetchFirmwareBlock(versionCheck, firmware);
            return;
        }
        MLdebug.i("download firmware plus");
        final MEATERPlusFirmwareDownloader downloader = new MEATERPlusFirmwareDownloader();

        downloader.download(mContext, versionCheck.firmwarePlusUrl, new MEATERPlusFirmwareDownloader.FirmwareDownloaderCallback() {

            @Override
            public void onSuccess(ByteBuffer firmwarePlus){
                MLdebug.i("downloaded firmware plus");
                // Caching under the last part of the URL means a new file name on the server
                // forces a fresh download, while an unchanged name is served from the cache.
                FileUtils.writeFile(mContext, filename, firmwarePlus);
                fetchFirmwareBlock(versionCheck, firmwarePlus);
            }

            @Override
            public void onFailure(){
                fetchFirmwareBlock(versionCheck, null);
            }
        });
    }

    /**
     * Same cache-or-download step for the block firmware. Every path ends by calling
     * onFetchVersionInformation with the plus buffer passed in, and null for a block that could
     * neither be read nor downloaded.
     */
    private void fetchFirmwareBlock(Versions versionCheck, ByteBuffer firmwarePlus) {
        final String filename = FileUtils.getUrlLastPart(versionCheck.firmwareBlockUrl);
        MLdebug.i("firmware block filename", filename );
        ByteBuffer firmware = FileUtils.getFirmware(mContext, filename);
        if (firmware != null) {
            MLdebug.i("cache firmware block", firmware.array().length );
            mServerInfoNewsResult.onFetchVersionInformation(versionCheck, firmwarePlus, firmware);
            return;
        }
        MLdebug.i("download block");
        final MEATERPlusFirmwareDownloader downloader = new MEATERPlusFirmwareDownloader();
        downloader.download(mContext, versionCheck.firmwareBlockUrl, new MEATERPlusFirmwareDownloader.FirmwareDownloaderCallback() {
            @Override
            public void onSuccess(ByteBuffer firmwareBlock){
                MLdebug.i("downloaded block");
                FileUtils.writeFile(mContext, filename, firmwareBlock);
                mServerInfoNewsResult.onFetchVersionInformation(versionCheck, firmwarePlus, firmwareBlock);
            }

            @Override
            public void onFailure(){
                mServerInfoNewsResult.onFetchVersionInformation(versionCheck, firmwarePlus, null);
            }
        });
    }

    /**
     * GETs the latest version string, stores it in MeaterSingleton and compares it part by part
     * with the app version. A newer server version is reported; otherwise news is fetched. Errors
     * are ignored.
     */
    public void getMeaterLinkVersion(boolean checkReviewRequired) {
        String versionNumberUrl = MeaterConfig.MEATERVersionNoUrl;

        if (versionNumberUrl != null && !versionNumberUrl.isEmpty()) {
            RequestQueue queue = getRequestQueue(mContext);

            StringRequest stringRequest = new StringRequest(Request.Method.GET, versionNumberUrl,
                    serverAppVersionNumber -> {
                        if (serverAppVersionNumber != null) {
                            MeaterSingleton.serverAppVersionNumber = serverAppVersionNumber;
                            String[] serverVersionCode = serverAppVersionNumber.trim().split("\\.");
                            String currentAppVersion = "1.5.12";
                            String[] localVersionCode = currentAppVersion.trim().split("\\.");

                            boolean serverVersionIsNewer = false;
                            // Compares from the most significant part and stops at the first
                            // difference. Against local 1.5.12, server 1.6.0 stops at index 1 with
                            // 5 < 6 and is marked newer, while server 1.5.3 stops at index 2 with
                            // 12 > 3 and is not. Local parts beyond the server's are never read,
                            // so server 1.5 counts as not newer than 1.5.12.
                            for (int i = 0; i < serverVersionCode.length; i++) {
                                int localNumber = 0;
                                int serverNumber = 0;
                                // A part the local version lacks counts as 0, so 1.5.12.1 is newer than 1.5.12.
                                String localPart = i < localVersionCode.length ? localVersionCode[i] : "0";
                                // If either part is not numeric, both stay 0, so that position
                                // counts as equal and the comparison moves on.
                                if (isNumeric(serverVersionCode[i]) && isNumeric(localPart)) {
                                    localNumber = Integer.parseInt(localPart);
                                    serverNumber = Integer.parseInt(serverVersionCode[i]);
                                }
                                if (localNumber > serverNumber) {
                                    break;
                                } else if (localNumber != serverNumber) {
                                    serverVersionIsNewer = true;
                                    break;
                                }
                            }
                            // fetchNews runs only when a callback is present and the server is not
                            // newer.
                            if (severRequestCallBack != null && serverVersionIsNewer) {
                                severRequestCallBack.onFoundDifferentMLVersion();
                            } else if (severRequestCallBack != null) {
                                fetchNews();
                            }
                            // checkReviewRequired only decides whether the raw version string is
                            // forwarded.
                            if (severRequestCallBack != null && checkReviewRequired) {
                                severRequestCallBack.OnCheckServerAppVersionNumber(serverAppVersionNumber);
                            }

                            // Recorded on every non-null response, whatever the comparison result.
                            oldMLVersionAlertPresentTime = System.currentTimeMillis() + 30000;
                        }
                    }, error -> {
                // Nothing to do here
            });
            // Add the request to the RequestQueue.
            queue.add(stringRequest);
        }
    }

    private boolean isNumeric(String str) {
        // Requires at least one digit, so an empty part, as produced by splitting 1..5, counts as
        // non-numeric.
        return str != null && str.matches("[-+]?\\d*\\.?\\d+");
    }

    /**
     * Synchronized lazy creation keeps one queue for the process, built from the application
     * context rather than the context passed in.
     */
    public static synchronized RequestQueue getRequestQueue(Context context) {
        if (sRequestQueue == null) {
            sRequestQueue = Volley.newRequestQueue(context.getApplicationContext());
        }
        return sRequestQueue;
    }



    /**
     * Formats the first stored cook's start time, held in seconds and multiplied by 1000 for Date,
     * as a UTC timestamp ending in Z. Locale.UK keeps ASCII digits whatever the device locale.
     * Returns null when no cook exists, and reads the database on the calling thread.
     */
    private String getFirstCookStartTimeUTC(){

        MeaterCook meaterCook =
                AppDatabase.getAppDatabase(mContext).cookDao().getFirstCook();
        if( meaterCook==null) {
            return null;
        }
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.UK);
        sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
        return sdf.format(new Date(meaterCook.getCookStartTime() * 1000L));
    }

    /**
     * The block test runs before the plus test, so a device that reports both counts as a block.
     * Each key is put once and only as true; an unpaired kind leaves its key out rather than
     * sending false. Returns the same object it was given.
     */
    private JSONObject updateRequestJSONObjectForPairedDeviceType(JSONObject postBodyRequest) {

        boolean haveMEATERPlus = false;
        boolean haveMeaterBlock = false;
        boolean haveProbe = false;

        try {
            List<MeaterPeripheral> pairedDevices = AppDatabase.getAppDatabase(mContext)
                    .meaterPeripheralDao()
                    .getPairedDevices();

            for (MeaterPeripheral device : pairedDevices ) {
                if (device.isMeaterBlock()) {
                    if( !haveMeaterBlock ) {
                        postBodyRequest.put("have_meater_block", true);
                    }
                    haveMeaterBlock = true;
                } else if (device.isMeaterPlus()) {
                    if( !haveMEATERPlus ) {
                        postBodyRequest.put("have_meater_plus", true);
                    }
                    haveMEATERPlus = true;
                } else {
                    if( !haveProbe ) {
                        postBodyRequest.put("have_meater_probe", true);
                    }
                    haveProbe = true;
                }
            }

        } catch (JSONException e) {
            MLdebug.d(" ");
        }

        return postBodyRequest;
    }

    /**
     * POSTs the body as UTF-8 JSON text to any URL and gives the callback the raw response string,
     * or null on any Volley error. A null body sends the request with no body.
     */
    public void getPage(String url, String bodyRequest, ServerPageResult callback) {

        RequestQueue requestQueue = getRequestQueue(mContext);

        StringRequest stringRequest = new StringRequest(Request.Method.POST,
                url, response -> {
            if (callback != null) {
                callback.onPage(response);
            }
        }, error -> {
            if (callback != null) {
                callback.onPage(null);
            }
        }) {

            @Override
            public String getBodyContentType() {
                return "application/json; charset=utf-8";
            }

            @Override
            public byte[] getBody() throws AuthFailureError {
                try {
                    return bodyRequest == null ? null : bodyRequest.getBytes("utf-8");
                } catch (UnsupportedEncodingException uee) {
                    return null;
                }
            }

        };

        requestQueue.add(stringRequest);
    }

    private String getUserNameFromDevUrl(String url) {
        int endIndex = url.indexOf(":");

        return url.substring(0, endIndex);
    }

    private String getPasswordFromDevUrl(String url) {
        int startIndex = url.indexOf(":");
        startIndex = startIndex + 1;
        int endIndex = url.indexOf("@");

        return url.substring(startIndex, endIndex);
    }

    private String getPointFromDevUrl(String url) {
        int startIndex = url.indexOf("@dev");
        startIndex = startIndex + 1;

        return url.substring(startIndex);
    }

    /**
     * Rebuilds the URL without credentials as the scheme plus the part from dev onward, and sends
     * the user and password as a Basic Authorization header instead; otherwise it works like
     * getPage.
     */
    public void getPageWithUserNamePassword(String url, String bodyRequest, ServerPageResult callback) {
        String urlFromPreference = url.substring(0, url.indexOf("://") + 3);

        // Credentials are embedded in the URL as user:password@dev...
        String newUrl = url.substring(url.indexOf("://") + 3);
        urlFromPreference = urlFromPreference.concat(getPointFromDevUrl(newUrl));

        String user = getUserNameFromDevUrl(newUrl);
        String password = getPasswordFromDevUrl(newUrl);


        RequestQueue requestQueue = getRequestQueue(mContext);

        StringRequest stringRequest = new StringRequest(Request.Method.POST,
                urlFromPreference, response -> {
            if (callback != null) {
                callback.onPage(response);
            }
        }, error -> {
            if (callback != null) {
                callback.onPage(null);
            }
        }) {

            @Override
            public Map<String, String> getHeaders() {
                // This is used to send header, if we want to send any header with our request then we can modify it here.
                Map<String, String> params = new HashMap<>();
                // The value is Basic followed by the Base64 of user:password; NO_WRAP keeps the
                // encoding free of line breaks, which would split the header.
                params.put("Authorization", "Basic " + Base64.encodeToString(
                        String.format("%s:%s", user, password).getBytes(), Base64.NO_WRAP));
                return params;
            }

            @Override
            public String getBodyContentType() {
                return "application/json; charset=utf-8";
            }

            @Override
            public byte[] getBody() throws AuthFailureError {
                try {
                    return bodyRequest == null ? null : bodyRequest.getBytes("utf-8");
                } catch (UnsupportedEncodingException uee) {
                    return null;
                }
            }

        };

        requestQueue.add(stringRequest);
    }
}
