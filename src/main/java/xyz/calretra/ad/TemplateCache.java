/*
 * Stores ad render templates per placement and ad type, and turns them into lists of RenderModel.
 * Each placement and ad type pair maps, through buildKey, to one StorageHelper store. That store
 * holds encoded template texts keyed by scheme id, plus a "default" entry whose value is itself a
 * scheme id. saveTemplate fills the scheme entries, saveTemplates fills the "default" entries, and
 * loadRenderModels reads them back, falling back to a built-in encoded template when neither gives
 * any text. Stored and built-in texts share one encoding, so loadRenderModels decodes both the
 * same way before parsing them as a JSON array.
 */
package xyz.calretra.ad;

import android.content.Context;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;

import xyz.calretra.ad.model.impl.resp.ad.resp.seatbid.bid.media.ad.display.nativ.render.RenderModel;
import xyz.calretra.ad.model.impl.resp.cfg.root.temp.TemplateModel;
import xyz.calretra.common.v2.encrypt.impl.Base64Util;
import xyz.calretra.common.v2.tool.json.JsonUtil;

/**
 * One instance serves a single placement, fixed at construction; the ad type is chosen per call,
 * so one instance reaches one store per ad type.
 */
public class TemplateCache {
    /**
     * Holds the application context rather than the context passed in, so keeping a cache alive
     * does not keep a shorter-lived context such as an Activity reachable.
     */
    private final Context appContext;
    private final String placement;
    /**
     * Store name pattern filled with placement then ad type text; for placement "home" and type
     * text "t", buildKey yields "temp_home_t".
     */
    private final String templateKeyFormat = "temp_%s_%s";

    /**
     * Package-private, so instances are created only from within this package; a null context
     * throws here, because getApplicationContext is called on it at once.
     */
    TemplateCache(Context context, String placement) {
        this.appContext = context.getApplicationContext();
        this.placement = placement;
    }

    /**
     * Writes one template under schemeId in this placement's store for adType; the text becomes
     * readable through loadRenderModels when it is asked for that schemeId, or when saveTemplates
     * has named that schemeId as the default.
     */
    public void saveTemplate(AdType adType, String schemeId, String schemeText) {
        // The text is encoded before storing because loadRenderModels decodes whatever it reads;
        // storing plain text would make that decode step fail or return different text.
        schemeText = Base64Util.encodeToString(schemeText);
        StorageHelper.putString(appContext, buildKey(placement, adType.getTypeName()), schemeId, schemeText);
    }

    /**
     * Returns every key in the ad type's store as a new list, empty but never null when the store
     * is missing or empty. Once saveTemplates has written to the same store, the list also
     * contains "default", whose value is a scheme id rather than a template.
     */
    public List<String> listTemplateKeys(AdType adType) {
        Map<String, ?> map = StorageHelper.getAll(appContext, buildKey(placement, adType.getTypeName()));
        ArrayList<String> keys = new ArrayList<>();
        // StorageHelper.getAll may hand back null, so the null check keeps an unknown store from
        // throwing and yields the empty list instead.
        if(map != null && !map.isEmpty()) {
            keys.addAll(map.keySet());
        }

        return keys;
    }

    /**
     * Resolves a template text for the ad type and parses it into one RenderModel per JSON array
     * element, in array order. Lookup order: the entry for schemeId, then the entry of the scheme
     * id stored under "default", then the built-in text. Returns null, never an empty list,
     * whenever no usable text is found or parsing fails.
     */
    public List<RenderModel> loadRenderModels(AdType adType, String schemeId) {
        // The same key that saveTemplate and saveTemplates write to, so all three methods meet in
        // one store only while placement and type text match.
        String storageKey = buildKey(placement, adType.getTypeName());
        String templateText = null;
        // A null or empty schemeId skips both stored lookups, including the default one, and goes
        // straight to the built-in template.
        if(!TextUtils.isEmpty(schemeId)) {
            // The empty default makes a missing entry look the same as an empty one, so the single
            // isEmpty check below covers both.
            templateText = StorageHelper.getString(appContext, storageKey, schemeId, "");
            // A missing or empty entry for schemeId falls back to the entry whose scheme id is
            // held under "default" in the same store.
            if(TextUtils.isEmpty(templateText)) {
                String defaultSchemeId = loadDefaultSchemeId(storageKey);
                // When no default scheme id is stored, the result is forced to "" rather than
                // looking up an empty key, which leads on to the built-in text.
                templateText = TextUtils.isEmpty(defaultSchemeId) ? "" : StorageHelper.getString(appContext, storageKey, defaultSchemeId, "");
            }
        }

        // fall back to the built-in template of this ad type
        if(TextUtils.isEmpty(templateText)) {
            // The built-in template is used only when no text was found at all; stored text that
            // later fails to decode or parse does not fall back here, and the method returns null
            // instead.
            templateText = getDefaultTemplate(adType);
        }
        // Reached for ad types whose built-in text is empty, such as VIDEO and BANNER, when
        // nothing usable is stored for them.
        if(TextUtils.isEmpty(templateText)) {
            return null;
        }
        // Both stored and built-in texts are encoded, so this one decode serves every path; a null
        // result means the text could not be decoded.
        templateText = Base64Util.decodeToString(templateText);
        if(templateText == null) {
            return null;
        }

        JSONArray array = JsonUtil.parseJSONArray(templateText);
        // An empty array is treated like a failed parse, which keeps callers from ever receiving
        // an empty list.
        if(array == null || array.length() <= 0) {
            return null;
        }

        // Filled in array order, so element i of the JSON array becomes models.get(i).
        List<RenderModel> models = new ArrayList<>();
        RenderModel renderModel;
        try {
            for(int i = 0, length = array.length(); i < length; i++) {
                // getJSONObject throws JSONException when an element is not an object; each model
                // is built from that object's JSON string form rather than from the object itself.
                renderModel = new RenderModel(array.getJSONObject(i).toString());
                models.add(renderModel);
            }
        } catch (JSONException e) {
            // A single bad element discards the whole result, so callers never receive a partial
            // list; for an array of three objects where the second is a number, the method returns
            // null rather than one model.
            return null;
        }

        return models;
    }

    /**
     * Reads the scheme id stored under "default" in the given store. This is the same key that
     * saveTemplates writes. An empty string means nothing is stored there.
     */
    private String loadDefaultSchemeId(String storageKey) {
        return StorageHelper.getString(appContext, storageKey, "default", "");
    }

    /**
     * Returns the encoded built-in template for an ad type, an empty string for types with no
     * built-in template, and null for any type the switch does not list; loadRenderModels treats
     * empty and null alike through TextUtils.isEmpty.
     */
    private String getDefaultTemplate(AdType adType) {
        // Starts as null so that an ad type without a case falls through the switch and reaches
        // the caller as no template.
        String templateSchemaText = null;
        switch (adType) {
            case SPLASH:
                // Encoded built-in template for splash ads; it must decode to a JSON array of
                // objects, or loadRenderModels returns null whenever it depends on this fallback.
                // Changing the layout means re-encoding the whole array.
                templateSchemaText = "Ww0KICB7DQogICAgInVpZCI6ICIxMDAwMDEiLA0KICAgICJsYXllciI6IDEsDQogICAgIm1hcmdpblRvcCI6IHsNCiAgICAgICJzaXplIjogIjAiLA0KICAgICAgInJlZmVyZW5jZSI6ICJzdXBlciIsDQogICAgICAibGF5b3V0IjogInRvcCINCiAgICB9LA0KICAgICJtYXJnaW5MZWZ0Ijogew0KICAgICAgInNpemUiOiAiMCIsDQogICAgICAicmVmZXJlbmNlIjogInN1cGVyIiwNCiAgICAgICJsYXlvdXQiOiAibGVmdCINCiAgICB9LA0KICAgICJtYXJnaW5SaWdodCI6IHsNCiAgICAgICJzaXplIjogIjAiLA0KICAgICAgInJlZmVyZW5jZSI6ICJzdXBlciIsDQogICAgICAibGF5b3V0IjogInJpZ2h0Ig0KICAgIH0sDQogICAgIm1hcmdpbkJvdHRvbSI6IHsNCiAgICAgICJzaXplIjogIjAiLA0KICAgICAgInJlZmVyZW5jZSI6ICJzdXBlciIsDQogICAgICAibGF5b3V0IjogImJvdHRvbSINCiAgICB9LA0KICAgICJzdXBlclZpZXciOiAibm9uZSIsDQogICAgImJnQ29sb3IiOiAiIzAwMDAwMDAwIiwNCiAgICAiY29udHJvbFR5cGUiOiAidmlldyINCiAgfSwNCiAgew0KICAgICJ1aWQiOiAiMTEwMDAxIiwNCiAgICAibGF5ZXIiOiAxLA0KICAgICJtYXJnaW5Ub3AiOiB7DQogICAgICAic2l6ZSI6ICIwIiwNCiAgICAgICJyZWZlcmVuY2UiOiAic3VwZXIiLA0KICAgICAgImxheW91dCI6ICJ0b3AiDQogICAgfSwNCiAgICAibWFyZ2luTGVmdCI6IHsNCiAgICAgICJzaXplIjogIjAiLA0KICAgICAgInJlZmVyZW5jZSI6ICJzdXBlciIsDQogICAgICAibGF5b3V0IjogImxlZnQiDQogICAgfSwNCiAgICAibWFyZ2luUmlnaHQiOiB7DQogICAgICAic2l6ZSI6ICIwIiwNCiAgICAgICJyZWZlcmVuY2UiOiAic3VwZXIiLA0KICAgICAgImxheW91dCI6ICJyaWdodCINCiAgICB9LA0KICAgICJtYXJnaW5Cb3R0b20iOiB7DQogICAgICAic2l6ZSI6ICIwIiwNCiAgICAgICJyZWZlcmVuY2UiOiAic3VwZXIiLA0KICAgICAgImxheW91dCI6ICJib3R0b20iDQogICAgfSwNCiAgICAic3VwZXJWaWV3IjogIjEwMDAwMSIsDQogICAgImJnQ29sb3IiOiAiIzAwMDAwMDAwIiwNCiAgICAiY29udHJvbFR5cGUiOiAiaW1hZ2UiLA0KICAgICJpc0JsdXIiOiAxLA0KICAgICJhc3NldElkIjogIjEwMDEiDQogIH0sDQogIHsNCiAgICAidWlkIjogIjEyMDAwMSIsDQogICAgImxheWVyIjogMTAsDQogICAgIm1hcmdpblRvcCI6IHsNCiAgICAgICJzaXplIjogIjEwJSIsDQogICAgICAicmVmZXJlbmNlIjogInN1cGVyIiwNCiAgICAgICJsYXlvdXQiOiAidG9wIg0KICAgIH0sDQogICAgIm1hcmdpblJpZ2h0Ijogew0KICAgICAgInNpemUiOiAiLTUlIiwNCiAgICAgICJyZWZlcmVuY2UiOiAic3VwZXIiLA0KICAgICAgImxheW91dCI6ICJyaWdodCINCiAgICB9LA0KICAgICJoZWlnaHQiOiB7DQogICAgICAic2l6ZSI6ICIzMCIsDQogICAgICAicmVmZXJlbmNlIjogIm93biIsDQogICAgICAibGF5b3V0IjogImhlaWdodCINCiAgICB9LA0KICAgICJ3aWR0aCI6IHsNCiAgICAgICJzaXplIjogIjcwIiwNCiAgICAgICJyZWZlcmVuY2UiOiAib3duIiwNCiAgICAgICJsYXlvdXQiOiAid2lkdGgiDQogICAgfSwNCiAgICAic3VwZXJWaWV3IjogIjEwMDAwMSIsDQogICAgImJnQ29sb3IiOiAiIzY2ODg4ODg4IiwNCiAgICAiYm9yZGVyUmFkaXVzIjogIjUwJSIsDQogICAgImJvcmRlclNpemUiOiAiMSIsDQogICAgImJvcmRlckNvbG9yIjogIiNDQzg4ODg4OCIsDQogICAgImNvbnRyb2xUeXBlIjogImNhcHN1bGVjbG9zZSIsDQogICAgImJpbmRFdmVudCI6ICJjbGljayIsDQogICAgImV4ZWN1dGlvbiI6ICJjbG9zZSIsDQogICAgInRpdGxlIjogIui3s+i/hyIsDQogICAgImZvbnRTaXplIjogMTUsDQogICAgInRleHRDb2xvciI6ICIjRkZGRkZGIiwNCiAgICAidGV4dEFsaWduIjogImNlbnRlciIsDQogICAgImNvdW50RG93blRpbWUiOiA1MDAwDQogIH0sDQogIHsNCiAgICAidWlkIjogIjEzMDAwMSIsDQogICAgImxheWVyIjogMywNCiAgICAibWFyZ2luVG9wIjogew0KICAgICAgInNpemUiOiAiNSUiLA0KICAgICAgInJlZmVyZW5jZSI6ICJzdXBlciIsDQogICAgICAibGF5b3V0IjogInRvcCINCiAgICB9LA0KICAgICJtYXJnaW5MZWZ0Ijogew0KICAgICAgInNpemUiOiAiMjAiLA0KICAgICAgInJlZmVyZW5jZSI6ICJzdXBlciIsDQogICAgICAibGF5b3V0IjogImxlZnQiDQogICAgfSwNCiAgICAiaGVpZ2h0Ijogew0KICAgICAgInNpemUiOiAiMTUiLA0KICAgICAgInJlZmVyZW5jZSI6ICJvd24iLA0KICAgICAgImxheW91dCI6ICJoZWlnaHQiDQogICAgfSwNCiAgICAid2lkdGgiOiB7DQogICAgICAic2l6ZSI6ICI1MCUiLA0KICAgICAgInJlZmVyZW5jZSI6ICJzdXBlciIsDQogICAgICAibGF5b3V0IjogIndpZHRoIg0KICAgIH0sDQogICAgInN1cGVyVmlldyI6ICIxMDAwMDEiLA0KICAgICJiZ0NvbG9yIjogIiMwMDAwMDAwMCIsDQogICAgImNvbnRyb2xUeXBlIjogInRhZyIsDQogICAgImZvbnRTaXplIjogOSwNCiAgICAidGV4dENvbG9yIjogIiMwMDAwMDAiLA0KICAgICJ0ZXh0QWxpZ24iOiAibGVmdCINCiAgfSwNCiAgew0KICAgICJ1aWQiOiAiMTQwMDAxIiwNCiAgICAibGF5ZXIiOiAzLA0KICAgICJtYXJnaW5Cb3R0b20iOiB7DQogICAgICAic2l6ZSI6ICItMjAiLA0KICAgICAgInJlZmVyZW5jZSI6ICJzdXBlciIsDQogICAgICAibGF5b3V0IjogImJvdHRvbSINCiAgICB9LA0KICAgICJtYXJnaW5SaWdodCI6IHsNCiAgICAgICJzaXplIjogIi0yMCIsDQogICAgICAicmVmZXJlbmNlIjogInN1cGVyIiwNCiAgICAgICJsYXlvdXQiOiAicmlnaHQiDQogICAgfSwNCiAgICAiaGVpZ2h0Ijogew0KICAgICAgInNpemUiOiAiMjAiLA0KICAgICAgInJlZmVyZW5jZSI6ICJvd24iLA0KICAgICAgImxheW91dCI6ICJoZWlnaHQiDQogICAgfSwNCiAgICAid2lkdGgiOiB7DQogICAgICAic2l6ZSI6ICIxMDAiLA0KICAgICAgInJlZmVyZW5jZSI6ICJvd24iLA0KICAgICAgImxheW91dCI6ICJ3aWR0aCINCiAgICB9LA0KICAgICJzdXBlclZpZXciOiAiMTAwMDAxIiwNCiAgICAiYmdDb2xvciI6ICIjNjY4ODg4ODgiLA0KICAgICJib3JkZXJSYWRpdXMiOiAyLA0KICAgICJjb250cm9sVHlwZSI6ICJsb2dvIiwNCiAgICAidGl0bGUiOiAi5bm/5ZGKIiwNCiAgICAiZm9udFNpemUiOiA5LA0KICAgICJ0ZXh0Q29sb3IiOiAiI0RERERERCIsDQogICAgInRleHRBbGlnbiI6ICJjZW50ZXIiDQogIH0sDQogIHsNCiAgICAidWlkIjogIjE1MDAwMSIsDQogICAgImxheWVyIjogNCwNCiAgICAibWFyZ2luTGVmdCI6IHsNCiAgICAgICJzaXplIjogIjglIiwNCiAgICAgICJyZWZlcmVuY2UiOiAic3VwZXIiLA0KICAgICAgImxheW91dCI6ICJsZWZ0Ig0KICAgIH0sDQogICAgIm1hcmdpblJpZ2h0Ijogew0KICAgICAgInNpemUiOiAiLTglIiwNCiAgICAgICJyZWZlcmVuY2UiOiAic3VwZXIiLA0KICAgICAgImxheW91dCI6ICJyaWdodCINCiAgICB9LA0KICAgICJtYXJnaW5Cb3R0b20iOiB7DQogICAgICAic2l6ZSI6ICItMjAlIiwNCiAgICAgICJyZWZlcmVuY2UiOiAic3VwZXIiLA0KICAgICAgImxheW91dCI6ICJib3R0b20iDQogICAgfSwNCiAgICAiaGVpZ2h0Ijogew0KICAgICAgInNpemUiOiAiODAiLA0KICAgICAgInJlZmVyZW5jZSI6ICJvd24iLA0KICAgICAgImxheW91dCI6ICJoZWlnaHQiDQogICAgfSwNCiAgICAic3VwZXJWaWV3IjogIjEwMDAwMSIsDQogICAgImJnQ29sb3IiOiAiIzY2ODg4ODg4IiwNCiAgICAiYm9yZGVyUmFkaXVzIjogIjUwJSIsDQogICAgImJvcmRlclNpemUiOiAiMSIsDQogICAgImJvcmRlckNvbG9yIjogIiNDQzg4ODg4OCIsDQogICAgImNvbnRyb2xUeXBlIjogInJlZ2lvbiIsDQogICAgImJpbmRFdmVudCI6ICJjbGljayIsDQogICAgImV4ZWN1dGlvbiI6ICJjbGljayIsDQogICAgImZvbnRTaXplIjogMjAsDQogICAgInRleHRDb2xvciI6ICIjRkZGRkZGIiwNCiAgICAidGV4dEFsaWduIjogImNlbnRlciIsDQogICAgImludGVyYWN0aXZlVGl0bGUiOiB7DQogICAgICAibm9ybWFsIjogew0KICAgICAgICAibm9ybWFsIjogIueCueWHu+i3s+i9rOiHs+esrOS4ieaWueaIluivpuaDhSIsDQogICAgICAgICJwYXNzaXZhdGlvbiI6ICLngrnlh7vot7Povazoh7PnrKzkuInmlrnmiJbor6bmg4UiLA0KICAgICAgICAiY29vbCI6ICLngrnlh7vot7Povazoh7PnrKzkuInmlrnmiJbor6bmg4UiDQogICAgICB9DQogICAgfQ0KICB9LA0KICB7DQogICAgInVpZCI6ICIxNjAwMDEiLA0KICAgICJsYXllciI6IDUsDQogICAgIm1hcmdpbkJvdHRvbSI6IHsNCiAgICAgICJzaXplIjogIi0yMCIsDQogICAgICAicmVmZXJlbmNlIjogInN1cGVyIiwNCiAgICAgICJsYXlvdXQiOiAiYm90dG9tIg0KICAgIH0sDQogICAgIm1hcmdpbkxlZnQiOiB7DQogICAgICAic2l6ZSI6ICIyMCIsDQogICAgICAicmVmZXJlbmNlIjogInN1cGVyIiwNCiAgICAgICJsYXlvdXQiOiAibGVmdCINCiAgICB9LA0KICAgICJ3aWR0aCI6IHsNCiAgICAgICJzaXplIjogIjcwJSIsDQogICAgICAicmVmZXJlbmNlIjogInN1cGVyIiwNCiAgICAgICJsYXlvdXQiOiAid2lkdGgiDQogICAgfSwNCiAgICAic3VwZXJWaWV3IjogIjEwMDAwMSIsDQogICAgImJnQ29sb3IiOiAiIzAwMDAwMDAwIiwNCiAgICAiY29udHJvbFR5cGUiOiAiYXBwaW5mbyIsDQogICAgImJpbmRFdmVudCI6ICJjbGljayIsDQogICAgImV4ZWN1dGlvbiI6ICJhcHBpbmZvIiwNCiAgICAiZm9udFNpemUiOiAxMiwNCiAgICAidGV4dENvbG9yIjogIiM4ODg4ODgiLA0KICAgICJ0ZXh0QWxpZ24iOiAibGVmdCINCiAgfQ0KXQ==";
                break;
            case INTERSTITIAL:
                // Encoded built-in template for interstitial ads, with the same encoding and JSON
                // array requirement as the splash text.
                templateSchemaText = "Ww0KICB7DQogICAgInVpZCI6ICIxMDAwMDEiLA0KICAgICJsYXllciI6IDEsDQogICAgIm1hcmdpblRvcCI6IHsNCiAgICAgICJzaXplIjogIjAiLA0KICAgICAgInJlZmVyZW5jZSI6ICJzdXBlciIsDQogICAgICAibGF5b3V0IjogInRvcCINCiAgICB9LA0KICAgICJtYXJnaW5MZWZ0Ijogew0KICAgICAgInNpemUiOiAiMCIsDQogICAgICAicmVmZXJlbmNlIjogInN1cGVyIiwNCiAgICAgICJsYXlvdXQiOiAibGVmdCINCiAgICB9LA0KICAgICJtYXJnaW5SaWdodCI6IHsNCiAgICAgICJzaXplIjogIjAiLA0KICAgICAgInJlZmVyZW5jZSI6ICJzdXBlciIsDQogICAgICAibGF5b3V0IjogInJpZ2h0Ig0KICAgIH0sDQogICAgIm1hcmdpbkJvdHRvbSI6IHsNCiAgICAgICJzaXplIjogIjAiLA0KICAgICAgInJlZmVyZW5jZSI6ICJzdXBlciIsDQogICAgICAibGF5b3V0IjogImJvdHRvbSINCiAgICB9LA0KICAgICJzdXBlclZpZXciOiAibm9uZSIsDQogICAgImJnQ29sb3IiOiAiIzgwMDAwMDAwIiwNCiAgICAiY29udHJvbFR5cGUiOiAidmlldyINCiAgfSwNCiAgew0KICAgICJ1aWQiOiAiMTEwMDAxIiwNCiAgICAibGF5ZXIiOiAxLA0KICAgICJtYXJnaW5MZWZ0Ijogew0KICAgICAgInNpemUiOiAiMTglIiwNCiAgICAgICJyZWZlcmVuY2UiOiAic3VwZXIiLA0KICAgICAgImxheW91dCI6ICJsZWZ0Ig0KICAgIH0sDQogICAgIm1hcmdpblJpZ2h0Ijogew0KICAgICAgInNpemUiOiAiLTE4JSIsDQogICAgICAicmVmZXJlbmNlIjogInN1cGVyIiwNCiAgICAgICJsYXlvdXQiOiAicmlnaHQiDQogICAgfSwNCiAgICAiaGVpZ2h0Ijogew0KICAgICAgInNpemUiOiAiMTc3JSIsDQogICAgICAicmVmZXJlbmNlIjogIm93biIsDQogICAgICAibGF5b3V0IjogIndpZHRoIg0KICAgIH0sDQogICAgImNlbnRlclkiOiB7DQogICAgICAic2l6ZSI6ICItMjUiLA0KICAgICAgInJlZmVyZW5jZSI6ICJzdXBlciIsDQogICAgICAibGF5b3V0IjogImNlbnRlclkiDQogICAgfSwNCiAgICAic3VwZXJWaWV3IjogIjEwMDAwMSIsDQogICAgImJnQ29sb3IiOiAiI0ZGRkZGRiIsDQogICAgImNvbnRyb2xUeXBlIjogInZpZXciLA0KICAgICJib3JkZXJSYWRpdXMiOiAiMTAiDQogIH0sDQogIHsNCiAgICAidWlkIjogIjEyMDAwMSIsDQogICAgImxheWVyIjogMSwNCiAgICAibWFyZ2luVG9wIjogew0KICAgICAgInNpemUiOiAiNSIsDQogICAgICAicmVmZXJlbmNlIjogInN1cGVyIiwNCiAgICAgICJsYXlvdXQiOiAidG9wIg0KICAgIH0sDQogICAgIm1hcmdpbkxlZnQiOiB7DQogICAgICAic2l6ZSI6ICI1IiwNCiAgICAgICJyZWZlcmVuY2UiOiAic3VwZXIiLA0KICAgICAgImxheW91dCI6ICJsZWZ0Ig0KICAgIH0sDQogICAgIm1hcmdpblJpZ2h0Ijogew0KICAgICAgInNpemUiOiAiLTUiLA0KICAgICAgInJlZmVyZW5jZSI6ICJzdXBlciIsDQogICAgICAibGF5b3V0IjogInJpZ2h0Ig0KICAgIH0sDQogICAgIm1hcmdpbkJvdHRvbSI6IHsNCiAgICAgICJzaXplIjogIi01IiwNCiAgICAgICJyZWZlcmVuY2UiOiAic3VwZXIiLA0KICAgICAgImxheW91dCI6ICJib3R0b20iDQogICAgfSwNCiAgICAic3VwZXJWaWV3IjogIjExMDAwMSIsDQogICAgImJnQ29sb3IiOiAiIzAwMDAwMDAwIiwNCiAgICAiY29udHJvbFR5cGUiOiAiaW1hZ2UiLA0KICAgICJib3JkZXJSYWRpdXMiOiAiNiIsDQogICAgImlzQmx1ciI6IDEsDQogICAgImFzc2V0SWQiOiAiMTAwMSINCiAgfSwNCiAgew0KICAgICJ1aWQiOiAiMTMwMDAxIiwNCiAgICAibGF5ZXIiOiAxMCwNCiAgICAibWFyZ2luVG9wIjogew0KICAgICAgInNpemUiOiAiMTAiLA0KICAgICAgInJlZmVyZW5jZSI6ICIxMjAwMDEiLA0KICAgICAgImxheW91dCI6ICJ0b3AiDQogICAgfSwNCiAgICAibWFyZ2luUmlnaHQiOiB7DQogICAgICAic2l6ZSI6ICItMTAiLA0KICAgICAgInJlZmVyZW5jZSI6ICIxMjAwMDEiLA0KICAgICAgImxheW91dCI6ICJyaWdodCINCiAgICB9LA0KICAgICJoZWlnaHQiOiB7DQogICAgICAic2l6ZSI6ICIyMiIsDQogICAgICAicmVmZXJlbmNlIjogIm93biIsDQogICAgICAibGF5b3V0IjogImhlaWdodCINCiAgICB9LA0KICAgICJ3aWR0aCI6IHsNCiAgICAgICJzaXplIjogIjYwIiwNCiAgICAgICJyZWZlcmVuY2UiOiAib3duIiwNCiAgICAgICJsYXlvdXQiOiAid2lkdGgiDQogICAgfSwNCiAgICAic3VwZXJWaWV3IjogIjExMDAwMSIsDQogICAgImJnQ29sb3IiOiAiIzY2MzMzMzMzIiwNCiAgICAiYm9yZGVyUmFkaXVzIjogIjUwJSIsDQogICAgImNvbnRyb2xUeXBlIjogImNvdW50ZG93bmNsb3NlIiwNCiAgICAiYXV0b0Nsb3NlIjogMCwNCiAgICAiYmluZEV2ZW50IjogImNsaWNrIiwNCiAgICAiZXhlY3V0aW9uIjogImNsb3NlIiwNCiAgICAidGl0bGUiOiAi5YWz6ZetIiwNCiAgICAiZm9udFNpemUiOiAxMiwNCiAgICAidGV4dENvbG9yIjogIiNGRkZGRkYiLA0KICAgICJ0ZXh0QWxpZ24iOiAiY2VudGVyIiwNCiAgICAiY291bnREb3duVGltZSI6IDEwMDAwDQogIH0sDQogIHsNCiAgICAidWlkIjogIjE0MDAwMSIsDQogICAgImxheWVyIjogMiwNCiAgICAibWFyZ2luQm90dG9tIjogew0KICAgICAgInNpemUiOiAiLTE1IiwNCiAgICAgICJyZWZlcmVuY2UiOiAiMTIwMDAxIiwNCiAgICAgICJsYXlvdXQiOiAiYm90dG9tIg0KICAgIH0sDQogICAgIm1hcmdpblJpZ2h0Ijogew0KICAgICAgInNpemUiOiAiLTIyIiwNCiAgICAgICJyZWZlcmVuY2UiOiAiMTIwMDAxIiwNCiAgICAgICJsYXlvdXQiOiAicmlnaHQiDQogICAgfSwNCiAgICAiaGVpZ2h0Ijogew0KICAgICAgInNpemUiOiAiMTUiLA0KICAgICAgInJlZmVyZW5jZSI6ICJvd24iLA0KICAgICAgImxheW91dCI6ICJoZWlnaHQiDQogICAgfSwNCiAgICAid2lkdGgiOiB7DQogICAgICAic2l6ZSI6ICI1MCUiLA0KICAgICAgInJlZmVyZW5jZSI6ICJzdXBlciIsDQogICAgICAibGF5b3V0IjogIndpZHRoIg0KICAgIH0sDQogICAgInN1cGVyVmlldyI6ICIxMTAwMDEiLA0KICAgICJiZ0NvbG9yIjogIiMwMDAwMDAwMCIsDQogICAgImNvbnRyb2xUeXBlIjogInRhZyIsDQogICAgImZvbnRTaXplIjogOSwNCiAgICAidGV4dENvbG9yIjogIiMwMDAwMDAiLA0KICAgICJ0ZXh0QWxpZ24iOiAicmlnaHQiDQogIH0sDQogIHsNCiAgICAidWlkIjogIjE1MDAwMSIsDQogICAgImxheWVyIjogMiwNCiAgICAibWFyZ2luQm90dG9tIjogew0KICAgICAgInNpemUiOiAiLTIwIiwNCiAgICAgICJyZWZlcmVuY2UiOiAic3VwZXIiLA0KICAgICAgImxheW91dCI6ICJib3R0b20iDQogICAgfSwNCiAgICAibWFyZ2luTGVmdCI6IHsNCiAgICAgICJzaXplIjogIjIwIiwNCiAgICAgICJyZWZlcmVuY2UiOiAic3VwZXIiLA0KICAgICAgImxheW91dCI6ICJsZWZ0Ig0KICAgIH0sDQogICAgImhlaWdodCI6IHsNCiAgICAgICJzaXplIjogIjIwIiwNCiAgICAgICJyZWZlcmVuY2UiOiAib3duIiwNCiAgICAgICJsYXlvdXQiOiAiaGVpZ2h0Ig0KICAgIH0sDQogICAgIndpZHRoIjogew0KICAgICAgInNpemUiOiAiMTAwIiwNCiAgICAgICJyZWZlcmVuY2UiOiAib3duIiwNCiAgICAgICJsYXlvdXQiOiAid2lkdGgiDQogICAgfSwNCiAgICAic3VwZXJWaWV3IjogIjExMDAwMSIsDQogICAgImJnQ29sb3IiOiAiIzY2ODg4ODg4IiwNCiAgICAiYm9yZGVyUmFkaXVzIjogMiwNCiAgICAiY29udHJvbFR5cGUiOiAibG9nbyIsDQogICAgInRpdGxlIjogIuW5v+WRiiIsDQogICAgImZvbnRTaXplIjogOSwNCiAgICAidGV4dENvbG9yIjogIiNEREREREQiLA0KICAgICJ0ZXh0QWxpZ24iOiAiY2VudGVyIg0KICB9LA0KICB7DQogICAgInVpZCI6ICIxNjAwMDEiLA0KICAgICJsYXllciI6IDIsDQogICAgIm1hcmdpbkxlZnQiOiB7DQogICAgICAic2l6ZSI6ICIwIiwNCiAgICAgICJyZWZlcmVuY2UiOiAiMTEwMDAxIiwNCiAgICAgICJsYXlvdXQiOiAibGVmdCINCiAgICB9LA0KICAgICJtYXJnaW5SaWdodCI6IHsNCiAgICAgICJzaXplIjogIjAiLA0KICAgICAgInJlZmVyZW5jZSI6ICIxMTAwMDEiLA0KICAgICAgImxheW91dCI6ICJyaWdodCINCiAgICB9LA0KICAgICJtYXJnaW5Ub3AiOiB7DQogICAgICAic2l6ZSI6ICIxMCIsDQogICAgICAicmVmZXJlbmNlIjogIjExMDAwMSIsDQogICAgICAibGF5b3V0IjogImJvdHRvbSINCiAgICB9LA0KICAgICJoZWlnaHQiOiB7DQogICAgICAic2l6ZSI6ICI0MCIsDQogICAgICAicmVmZXJlbmNlIjogIm93biIsDQogICAgICAibGF5b3V0IjogImhlaWdodCINCiAgICB9LA0KICAgICJzdXBlclZpZXciOiAiMTAwMDAxIiwNCiAgICAiYmdDb2xvciI6ICIjMzk3NkZGIiwNCiAgICAiYm9yZGVyUmFkaXVzIjogIjEwIiwNCiAgICAiY29udHJvbFR5cGUiOiAicmVnaW9uIiwNCiAgICAiYmluZEV2ZW50IjogImNsaWNrIiwNCiAgICAiZXhlY3V0aW9uIjogImNsaWNrIiwNCiAgICAiZm9udFNpemUiOiAxNywNCiAgICAidGV4dENvbG9yIjogIiNGRkZGRkYiLA0KICAgICJ0ZXh0QWxpZ24iOiAiY2VudGVyIiwNCiAgICAiaW50ZXJhY3RpdmVUaXRsZSI6IHsNCiAgICAgICJub3JtYWwiOiB7DQogICAgICAgICJub3JtYWwiOiAi54K55Ye76Lez6L2s6Iez56ys5LiJ5pa55oiW6K+m5oOFIiwNCiAgICAgICAgInBhc3NpdmF0aW9uIjogIueCueWHu+i3s+i9rOiHs+esrOS4ieaWueaIluivpuaDhSIsDQogICAgICAgICJjb29sIjogIueCueWHu+i3s+i9rOiHs+esrOS4ieaWueaIluivpuaDhSINCiAgICAgIH0NCiAgICB9DQogIH0sDQogIHsNCiAgICAidWlkIjogIjE3MDAwMSIsDQogICAgImxheWVyIjogNSwNCiAgICAibWFyZ2luQm90dG9tIjogew0KICAgICAgInNpemUiOiAiLTIwIiwNCiAgICAgICJyZWZlcmVuY2UiOiAic3VwZXIiLA0KICAgICAgImxheW91dCI6ICJib3R0b20iDQogICAgfSwNCiAgICAibWFyZ2luTGVmdCI6IHsNCiAgICAgICJzaXplIjogIjIwIiwNCiAgICAgICJyZWZlcmVuY2UiOiAic3VwZXIiLA0KICAgICAgImxheW91dCI6ICJsZWZ0Ig0KICAgIH0sDQogICAgIm1hcmdpblJpZ2h0Ijogew0KICAgICAgInNpemUiOiAiLTIwIiwNCiAgICAgICJyZWZlcmVuY2UiOiAic3VwZXIiLA0KICAgICAgImxheW91dCI6ICJyaWdodCINCiAgICB9LA0KICAgICJzdXBlclZpZXciOiAiMTAwMDAxIiwNCiAgICAiYmdDb2xvciI6ICIjMDAwMDAwMDAiLA0KICAgICJjb250cm9sVHlwZSI6ICJhcHBpbmZvIiwNCiAgICAiYmluZEV2ZW50IjogImNsaWNrIiwNCiAgICAiZXhlY3V0aW9uIjogImFwcGluZm8iLA0KICAgICJmb250U2l6ZSI6IDEyLA0KICAgICJ0ZXh0Q29sb3IiOiAiIzMzMzMzMyIsDQogICAgInRleHRBbGlnbiI6ICJsZWZ0Ig0KICB9DQpd";
                break;
            case VIDEO:
                // Empty, so video ads have no built-in fallback and depend entirely on stored
                // templates.
                templateSchemaText = "";
                break;
            case NATIVE:
                // Encoded built-in template for native ads, with the same encoding and JSON array
                // requirement as the splash text.
                templateSchemaText = "Ww0KICB7DQogICAgInVpZCI6ICIxMDAwMDEiLA0KICAgICJsYXllciI6IDEsDQogICAgIm1hcmdpblRvcCI6IHsNCiAgICAgICJzaXplIjogIjAiLA0KICAgICAgInJlZmVyZW5jZSI6ICJzdXBlciIsDQogICAgICAibGF5b3V0IjogInRvcCINCiAgICB9LA0KICAgICJtYXJnaW5MZWZ0Ijogew0KICAgICAgInNpemUiOiAiMCIsDQogICAgICAicmVmZXJlbmNlIjogInN1cGVyIiwNCiAgICAgICJsYXlvdXQiOiAibGVmdCINCiAgICB9LA0KICAgICJtYXJnaW5SaWdodCI6IHsNCiAgICAgICJzaXplIjogIjAiLA0KICAgICAgInJlZmVyZW5jZSI6ICJzdXBlciIsDQogICAgICAibGF5b3V0IjogInJpZ2h0Ig0KICAgIH0sDQogICAgIm1hcmdpbkJvdHRvbSI6IHsNCiAgICAgICJzaXplIjogIjAiLA0KICAgICAgInJlZmVyZW5jZSI6ICJzdXBlciIsDQogICAgICAibGF5b3V0IjogImJvdHRvbSINCiAgICB9LA0KICAgICJzdXBlclZpZXciOiAibm9uZSIsDQogICAgImJnQ29sb3IiOiAiI0ZGRkZGRiIsDQogICAgImNvbnRyb2xUeXBlIjogInZpZXciLA0KICAgICJiaW5kRXZlbnQiOiAiY2xpY2siLA0KICAgICJleGVjdXRpb24iOiAiY2xpY2siDQogIH0sDQogIHsNCiAgICAidWlkIjogIjExMDAwMSIsDQogICAgImxheWVyIjogMSwNCiAgICAibWFyZ2luVG9wIjogew0KICAgICAgInNpemUiOiAiMCIsDQogICAgICAicmVmZXJlbmNlIjogInN1cGVyIiwNCiAgICAgICJsYXlvdXQiOiAidG9wIg0KICAgIH0sDQogICAgIm1hcmdpbkxlZnQiOiB7DQogICAgICAic2l6ZSI6ICIwIiwNCiAgICAgICJyZWZlcmVuY2UiOiAic3VwZXIiLA0KICAgICAgImxheW91dCI6ICJsZWZ0Ig0KICAgIH0sDQogICAgIm1hcmdpblJpZ2h0Ijogew0KICAgICAgInNpemUiOiAiMCIsDQogICAgICAicmVmZXJlbmNlIjogInN1cGVyIiwNCiAgICAgICJsYXlvdXQiOiAicmlnaHQiDQogICAgfSwNCiAgICAibWFyZ2luQm90dG9tIjogew0KICAgICAgInNpemUiOiAiMCIsDQogICAgICAicmVmZXJlbmNlIjogInN1cGVyIiwNCiAgICAgICJsYXlvdXQiOiAiYm90dG9tIg0KICAgIH0sDQogICAgInN1cGVyVmlldyI6ICIxMDAwMDEiLA0KICAgICJiZ0NvbG9yIjogIiMwMDAwMDAwMCIsDQogICAgImNvbnRyb2xUeXBlIjogImltYWdlIiwNCiAgICAiaXNCbHVyIjogMSwNCiAgICAiYXNzZXRJZCI6ICIxMDAxIg0KICB9LA0KICB7DQogICAgInVpZCI6ICIxMjAwMDEiLA0KICAgICJsYXllciI6IDEwLA0KICAgICJtYXJnaW5Ub3AiOiB7DQogICAgICAic2l6ZSI6ICIxMCIsDQogICAgICAicmVmZXJlbmNlIjogInN1cGVyIiwNCiAgICAgICJsYXlvdXQiOiAidG9wIg0KICAgIH0sDQogICAgIm1hcmdpblJpZ2h0Ijogew0KICAgICAgInNpemUiOiAiLTEwIiwNCiAgICAgICJyZWZlcmVuY2UiOiAic3VwZXIiLA0KICAgICAgImxheW91dCI6ICJyaWdodCINCiAgICB9LA0KICAgICJoZWlnaHQiOiB7DQogICAgICAic2l6ZSI6ICIyMiIsDQogICAgICAicmVmZXJlbmNlIjogIm93biIsDQogICAgICAibGF5b3V0IjogImhlaWdodCINCiAgICB9LA0KICAgICJ3aWR0aCI6IHsNCiAgICAgICJzaXplIjogIjYwIiwNCiAgICAgICJyZWZlcmVuY2UiOiAib3duIiwNCiAgICAgICJsYXlvdXQiOiAid2lkdGgiDQogICAgfSwNCiAgICAic3VwZXJWaWV3IjogIjEwMDAwMSIsDQogICAgImJnQ29sb3IiOiAiIzY2MzMzMzMzIiwNCiAgICAiYm9yZGVyUmFkaXVzIjogIjUwJSIsDQogICAgImNvbnRyb2xUeXBlIjogImNvdW50ZG93bmNsb3NlIiwNCiAgICAiYXV0b0Nsb3NlIjogMCwNCiAgICAiYmluZEV2ZW50IjogImNsaWNrIiwNCiAgICAiZXhlY3V0aW9uIjogImNsb3NlIiwNCiAgICAidGl0bGUiOiAi5YWz6ZetIiwNCiAgICAiZm9udFNpemUiOiAxMiwNCiAgICAidGV4dENvbG9yIjogIiNGRkZGRkYiLA0KICAgICJ0ZXh0QWxpZ24iOiAiY2VudGVyIiwNCiAgICAiY291bnREb3duVGltZSI6IDANCiAgfSwNCiAgew0KICAgICJ1aWQiOiAiMTMwMDAxIiwNCiAgICAibGF5ZXIiOiAyLA0KICAgICJtYXJnaW5Cb3R0b20iOiB7DQogICAgICAic2l6ZSI6ICItMTUiLA0KICAgICAgInJlZmVyZW5jZSI6ICIxMDAwMDEiLA0KICAgICAgImxheW91dCI6ICJib3R0b20iDQogICAgfSwNCiAgICAibWFyZ2luUmlnaHQiOiB7DQogICAgICAic2l6ZSI6ICItMTUiLA0KICAgICAgInJlZmVyZW5jZSI6ICIxMDAwMDEiLA0KICAgICAgImxheW91dCI6ICJyaWdodCINCiAgICB9LA0KICAgICJoZWlnaHQiOiB7DQogICAgICAic2l6ZSI6ICIxNSIsDQogICAgICAicmVmZXJlbmNlIjogIm93biIsDQogICAgICAibGF5b3V0IjogImhlaWdodCINCiAgICB9LA0KICAgICJ3aWR0aCI6IHsNCiAgICAgICJzaXplIjogIjUwJSIsDQogICAgICAicmVmZXJlbmNlIjogInN1cGVyIiwNCiAgICAgICJsYXlvdXQiOiAid2lkdGgiDQogICAgfSwNCiAgICAic3VwZXJWaWV3IjogIjEwMDAwMSIsDQogICAgImJnQ29sb3IiOiAiIzAwMDAwMDAwIiwNCiAgICAiY29udHJvbFR5cGUiOiAidGFnIiwNCiAgICAiZm9udFNpemUiOiA5LA0KICAgICJ0ZXh0Q29sb3IiOiAiIzAwMDAwMCIsDQogICAgInRleHRBbGlnbiI6ICJyaWdodCINCiAgfSwNCiAgew0KICAgICJ1aWQiOiAiMTQwMDAxIiwNCiAgICAibGF5ZXIiOiAyLA0KICAgICJtYXJnaW5Cb3R0b20iOiB7DQogICAgICAic2l6ZSI6ICItMTUiLA0KICAgICAgInJlZmVyZW5jZSI6ICIxMDAwMDEiLA0KICAgICAgImxheW91dCI6ICJib3R0b20iDQogICAgfSwNCiAgICAibWFyZ2luTGVmdCI6IHsNCiAgICAgICJzaXplIjogIjE1IiwNCiAgICAgICJyZWZlcmVuY2UiOiAiMTAwMDAxIiwNCiAgICAgICJsYXlvdXQiOiAibGVmdCINCiAgICB9LA0KICAgICJoZWlnaHQiOiB7DQogICAgICAic2l6ZSI6ICIxNSIsDQogICAgICAicmVmZXJlbmNlIjogIm93biIsDQogICAgICAibGF5b3V0IjogImhlaWdodCINCiAgICB9LA0KICAgICJ3aWR0aCI6IHsNCiAgICAgICJzaXplIjogIjEwMCIsDQogICAgICAicmVmZXJlbmNlIjogIm93biIsDQogICAgICAibGF5b3V0IjogIndpZHRoIg0KICAgIH0sDQogICAgInN1cGVyVmlldyI6ICIxMDAwMDEiLA0KICAgICJiZ0NvbG9yIjogIiM2Njg4ODg4OCIsDQogICAgImJvcmRlclJhZGl1cyI6IDIsDQogICAgImNvbnRyb2xUeXBlIjogImxvZ28iLA0KICAgICJ0aXRsZSI6ICLlub/lkYoiLA0KICAgICJmb250U2l6ZSI6IDksDQogICAgInRleHRDb2xvciI6ICIjREREREREIiwNCiAgICAidGV4dEFsaWduIjogImNlbnRlciINCiAgfSwNCiAgew0KICAgICJ1aWQiOiAiMTUwMDAxIiwNCiAgICAibGF5ZXIiOiA1LA0KICAgICJtYXJnaW5Ub3AiOiB7DQogICAgICAic2l6ZSI6ICIxMCIsDQogICAgICAicmVmZXJlbmNlIjogInN1cGVyIiwNCiAgICAgICJsYXlvdXQiOiAidG9wIg0KICAgIH0sDQogICAgIm1hcmdpbkxlZnQiOiB7DQogICAgICAic2l6ZSI6ICIxMCIsDQogICAgICAicmVmZXJlbmNlIjogInN1cGVyIiwNCiAgICAgICJsYXlvdXQiOiAibGVmdCINCiAgICB9LA0KICAgICJ3aWR0aCI6IHsNCiAgICAgICJzaXplIjogIjgwJSIsDQogICAgICAicmVmZXJlbmNlIjogInN1cGVyIiwNCiAgICAgICJsYXlvdXQiOiAid2lkdGgiDQogICAgfSwNCiAgICAic3VwZXJWaWV3IjogIjEwMDAwMSIsDQogICAgImJnQ29sb3IiOiAiIzAwMDAwMDAwIiwNCiAgICAiY29udHJvbFR5cGUiOiAiYXBwaW5mbyIsDQogICAgImJpbmRFdmVudCI6ICJjbGljayIsDQogICAgImV4ZWN1dGlvbiI6ICJhcHBpbmZvIiwNCiAgICAiZm9udFNpemUiOiAxMiwNCiAgICAidGV4dENvbG9yIjogIiM4ODg4ODgiLA0KICAgICJ0ZXh0QWxpZ24iOiAibGVmdCINCiAgfQ0KXQ==";
                break;
            case BANNER:
                // Empty, so banner ads, like video ads, render only from stored templates.
                templateSchemaText = "";
                break;
        }

        return templateSchemaText;
    }

    /**
     * Records, for each model, its scheme id as the "default" entry of its ad type's store under
     * this placement; a null or empty list writes nothing.
     */
    public void saveTemplates(List<TemplateModel> templateModelList) {
        if(templateModelList == null || templateModelList.isEmpty()){
            return;
        }
        // Writes happen in list order and all go to the key "default", so models that share an ad
        // type all target the same entry.
        for(TemplateModel templateModel : templateModelList) {
            // The store name uses getAdType() directly, while the other methods use
            // AdType.getTypeName(); the two must give the same text for loadRenderModels to find
            // this default. The scheme id is stored unencoded because loadDefaultSchemeId reads it
            // back as plain text.
            StorageHelper.putString(appContext, buildKey(placement, templateModel.getAdType()), "default", templateModel.getSchemeId());
        }
    }

    /**
     * Takes placement as a parameter although every call in this class passes the placement field.
     */
    private String buildKey(String placement, String adType) {
        return String.format(templateKeyFormat, placement, adType);
    }
}
