/*
 * Loads diagnosis entries from the asset diagnose.txt into memory once and answers lookups by
 * trace id. The private constructor reads the asset as UTF-8 text through readAssetFile, parses it
 * as a JSON array and fills the map. getInstance builds that single instance on its first call,
 * and queryDiagnoseFromDatabase reads only from the map.
 */
package com.huawei.oneKey;

import android.content.Context;

import com.huawei.dmpbase.DmpLog;

import java.io.IOException;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SqmLiteHelp {
    private static final String TAG = "Haplayer_SqmLiteHelp";

    private static final String MEDIA_INFO_DECODE_STYLE = "1001";

    private Context mContext;

    /**
     * Built once under the class lock in getInstance and never replaced, so only the first
     * caller's Context is ever used.
     */
    private static SqmLiteHelp dbHelp = null;

    private String diagnoseJson = null;

    /**
     * Keyed by traceId; a later entry with the same traceId replaces an earlier one.
     */
    private Map<String, DiagnoseNode> list = new HashMap<String, DiagnoseNode>();

    private SqmLiteHelp(Context context) {
        mContext = context;
        diagnoseJson = readAssetFile();
        // The catch sits outside the loop, so the first entry that lacks one of the seven keys
        // stops parsing, while entries put before it stay. An unreadable asset yields empty text,
        // the JSONArray constructor throws, and the map stays empty.
        try {
            JSONArray array = new JSONArray(diagnoseJson);
            for (int i = 0; i < array.length(); i++) {
                JSONObject json = (JSONObject) array.get(i);
                DiagnoseNode node = new DiagnoseNode();
                node.traceId = json.getString("traceId");
                node.errorCode = json.getInt("errorCode");
                node.description = json.getString("description");
                node.descriptionEnglish = json.getString("descriptionEnglish");
                node.solution = json.getString("solution");
                node.solutionEnglish = json.getString("solutionEnglish");
                node.status = json.getString("status");
                list.put(node.traceId, node);
            }
        } catch (JSONException e) {
            DmpLog.e(TAG, e);
        }
    }

    public static SqmLiteHelp getInstance(Context ctx) {
        synchronized (SqmLiteHelp.class) {
            if (dbHelp == null) {
                dbHelp = new SqmLiteHelp(ctx);
            }
        }
        return dbHelp;
    }

    /**
     * On an IOException, returns what was read so far, which is empty if the open itself failed.
     */
    private String readAssetFile() {
        StringBuilder sb = new StringBuilder();
        InputStreamReader reader = null;
        try {
            reader = new InputStreamReader(mContext.getAssets().open("diagnose.txt"), "UTF-8");
            char[] buf = new char[8192];
            int length = 0;
            while ((length = reader.read(buf)) > 0) {
                sb.append(buf, 0, length);
            }
        } catch (IOException e) {
            DmpLog.e(TAG, e);
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    DmpLog.e(TAG, e);
                }
            }
        }

        return sb.toString();

    }

    /**
     * Values 0 to 5 get fixed labels, for example 3 gives "Sharkplayer native decode"; any other
     * value, negative ones included, gives "NA".
     */
    public String getDetailDecodeType(int decodetype) {
        if (0 == decodetype) {
            return "auto decode";
        } else if (1 == decodetype) {
            return "PE Soft decode";
        } else if (2 == decodetype) {
            return "stagefright hard to decode";
        } else if (3 == decodetype) {
            return "Sharkplayer native decode";
        } else if (4 == decodetype) {
            return "Android native decode";
        } else if (5 == decodetype) {
            return "PE soft skia decode";
        } else {
            return "NA";
        }

    }

    /**
     * Returns null when no entry has this trace id; otherwise returns a new DiagnoseModel built
     * from the stored node and params.
     */
    public synchronized DiagnoseModel queryDiagnoseFromDatabase(String code, String[] params) {
        DiagnoseModel model = null;

        DiagnoseNode node = list.get(code);

        if (null != node) {
            model = new DiagnoseModel(node, params);
        }

        return model;
    }
}
