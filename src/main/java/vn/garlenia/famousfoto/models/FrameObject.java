/*
 * Provides one shared list of 64 frame descriptions, each built by JSONPlus from an asset image
 * path plus left, top, width and height values passed as strings. The list is filled on the first
 * call to getShareFramesList and that same instance is returned on every later call. Any change a
 * caller makes to it is therefore seen by all later callers.
 */
package vn.garlenia.famousfoto.models;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import vn.garlenia.famousfoto.libs.jsonplus.JSONPlus;

/**
 * Has no instance state; everything it offers goes through the static field and the static getter
 * below.
 */
public class FrameObject {

    /**
     * Null until the first getShareFramesList call. Once assigned it is never cleared or rebuilt,
     * even when filling it stopped partway.
     */
    private static ArrayList<JSONObject> shareFramesList;

    /**
     * Returns the cached list, building it only when the field is still null; the JSON objects are
     * made once and reused on later calls.
     */
    public static ArrayList<JSONObject> getShareFramesList()
    {
        // This null check is the only thing that decides whether the list is built, so the entries
        // are created at most once per loaded class.
        if (shareFramesList==null)
        {
            // The empty list is stored in the field before any entry is added. If an add throws,
            // the field still points at the partly filled list.
            shareFramesList = new ArrayList<>();
            // One try block covers all 64 adds, so the first JSONException skips every entry after
            // it, not just the failing one.
            try {
                shareFramesList.add(JSONPlus.jsonObjectWithObjectsAndKeys("assets://frames/frm1.png","path",
                        "210","left","337","top","226","width","232","height"));
                //2
                shareFramesList.add(JSONPlus.jsonObjectWithObjectsAndKeys("assets://frames/frm2.png","path",
                        "351","left","167","top","226","width","232","height"));
                //3
                shareFramesList.add(JSONPlus.jsonObjectWithObjectsAndKeys("assets://frames/frm3.png","path",
                        "463","left","120","top","226","width","232","height"));

                //4
                shareFramesList.add(JSONPlus.jsonObjectWithObjectsAndKeys("assets://frames/frm4.png","path",
                        "392","left","287","top","226","width","232","height"));

                //5
                shareFramesList.add(JSONPlus.jsonObjectWithObjectsAndKeys("assets://frames/frm5.png","path",
                        "349","left","196","top","226","width","232","height"));

                //6
                shareFramesList.add(JSONPlus.jsonObjectWithObjectsAndKeys("assets://frames/frm6.png","path",
                        "575","left","194","top","226","width","232","height"));

                //7
                shareFramesList.add(JSONPlus.jsonObjectWithObjectsAndKeys("assets://frames/frm7.png","path",
                        "307","left","207","top","226","width","232","height"));

                //8
                shareFramesList.add(JSONPlus.jsonObjectWithObjectsAndKeys("assets://frames/frm8.png","path",
                        "169","left","211","top","226","width","232","height"));

                //9
                shareFramesList.add(JSONPlus.jsonObjectWithObjectsAndKeys("assets://frames/frm9.png","path",
                        "263","left","223","top","226","width","232","height"));

                //10
                shareFramesList.add(JSONPlus.jsonObjectWithObjectsAndKeys("assets://frames/frm10.png","path",
                        "468","left","133","top","226","width","232","height"));
                //11
                shareFramesList.add(JSONPlus.jsonObjectWithObjectsAndKeys("assets://frames/frm11.png","path",
                        "248","left","255","top","226","width","232","height"));
                //12
                shareFramesList.add(JSONPlus.jsonObjectWithObjectsAndKeys("assets://frames/frm12.png","path",
                        "304","left","210","top","226","width","232","height"));

                //13
                shareFramesList.add(JSONPlus.jsonObjectWithObjectsAndKeys("assets://frames/frm13.png","path",
                        "417","left","179","top","226","width","232","height"));

                //14
                shareFramesList.add(JSONPlus.jsonObjectWithObjectsAndKeys("assets://frames/frm14.png","path",
                        "264","left","291","top","226","width","232","height"));

                //15
                shareFramesList.add(JSONPlus.jsonObjectWithObjectsAndKeys("assets://frames/frm15.png","path",
                        "349","left","207","top","226","width","232","height"));


                //16
                shareFramesList.add(JSONPlus.jsonObjectWithObjectsAndKeys("assets://frames/frm16.png","path",
                        "364","left","118","top","226","width","232","height"));

                //17
                shareFramesList.add(JSONPlus.jsonObjectWithObjectsAndKeys("assets://frames/frm17.png","path",
                        "354","left","160","top","226","width","232","height"));
                //18
                shareFramesList.add(JSONPlus.jsonObjectWithObjectsAndKeys("assets://frames/frm18.png","path",
                        "347","left","268","top","226","width","232","height"));
                //19
                shareFramesList.add(JSONPlus.jsonObjectWithObjectsAndKeys("assets://frames/frm19.png","path",
                        "243","left","267","top","226","width","232","height"));
                //20
                shareFramesList.add(JSONPlus.jsonObjectWithObjectsAndKeys("assets://frames/frm20.png","path",
                        "331","left","161","top","226","width","232","height"));
                //21
                shareFramesList.add(JSONPlus.jsonObjectWithObjectsAndKeys("assets://frames/frm21.png","path",
                        "350","left","200","top","226","width","232","height"));

                //22
                shareFramesList.add(JSONPlus.jsonObjectWithObjectsAndKeys("assets://frames/frm22.png","path",
                        "238","left","100","top","226","width","232","height"));

                //23
                shareFramesList.add(JSONPlus.jsonObjectWithObjectsAndKeys("assets://frames/frm23.png","path",
                        "409","left","98","top","226","width","232","height"));
                //24
                shareFramesList.add(JSONPlus.jsonObjectWithObjectsAndKeys("assets://frames/frm24.png","path",
                        "358","left","88","top","226","width","232","height"));
                //25
                shareFramesList.add(JSONPlus.jsonObjectWithObjectsAndKeys("assets://frames/frm25.png","path",
                        "332","left","243","top","226","width","232","height"));
                //26
                shareFramesList.add(JSONPlus.jsonObjectWithObjectsAndKeys("assets://frames/frm26.png","path",
                        "221","left","205","top","226","width","232","height"));
                //27
                shareFramesList.add(JSONPlus.jsonObjectWithObjectsAndKeys("assets://frames/frm27.png","path",
                        "347","left","178","top","226","width","232","height"));


                //28
                shareFramesList.add(JSONPlus.jsonObjectWithObjectsAndKeys("assets://frames/frm28.png","path",
                        "257","left","230","top","226","width","232","height"));

                //29
                shareFramesList.add(JSONPlus.jsonObjectWithObjectsAndKeys("assets://frames/frm29.png","path",
                        "278","left","208","top","226","width","232","height"));
                //30
                shareFramesList.add(JSONPlus.jsonObjectWithObjectsAndKeys("assets://frames/frm30.png","path",
                        "473","left","248","top","226","width","232","height"));
                //31
                shareFramesList.add(JSONPlus.jsonObjectWithObjectsAndKeys("assets://frames/frm31.png","path",
                        "316","left","227","top","226","width","232","height"));
                //32
                shareFramesList.add(JSONPlus.jsonObjectWithObjectsAndKeys("assets://frames/frm32.png","path",
                        "345","left","159","top","226","width","232","height"));
                //33
                shareFramesList.add(JSONPlus.jsonObjectWithObjectsAndKeys("assets://frames/frm33.png","path",
                        "326","left","112","top","226","width","232","height"));
                //34
                shareFramesList.add(JSONPlus.jsonObjectWithObjectsAndKeys("assets://frames/frm34.png","path",
                        "349","left","170","top","226","width","232","height"));
                //35
                shareFramesList.add(JSONPlus.jsonObjectWithObjectsAndKeys("assets://frames/frm35.png","path",
                        "447","left","177","top","226","width","232","height"));
                //36
                shareFramesList.add(JSONPlus.jsonObjectWithObjectsAndKeys("assets://frames/frm36.png","path",
                        "338","left","163","top","226","width","232","height"));
                //37
                shareFramesList.add(JSONPlus.jsonObjectWithObjectsAndKeys("assets://frames/frm37.png","path",
                        "186","left","163","top","226","width","232","height"));
                //38
                shareFramesList.add(JSONPlus.jsonObjectWithObjectsAndKeys("assets://frames/frm38.png","path",
                        "321","left","250","top","226","width","232","height"));
                //39
                shareFramesList.add(JSONPlus.jsonObjectWithObjectsAndKeys("assets://frames/frm39.png","path",
                        "428","left","82","top","226","width","232","height"));
                //40
                shareFramesList.add(JSONPlus.jsonObjectWithObjectsAndKeys("assets://frames/frm40.png","path",
                        "421","left","183","top","226","width","232","height"));
                //41
                shareFramesList.add(JSONPlus.jsonObjectWithObjectsAndKeys("assets://frames/frm41.png","path",
                        "342","left","279","top","226","width","232","height"));
                //42
                shareFramesList.add(JSONPlus.jsonObjectWithObjectsAndKeys("assets://frames/frm42.png","path",
                        "333","left","234","top","226","width","232","height"));
                //43
                shareFramesList.add(JSONPlus.jsonObjectWithObjectsAndKeys("assets://frames/frm43.png","path",
                        "462","left","255","top","226","width","232","height"));
                //44
                shareFramesList.add(JSONPlus.jsonObjectWithObjectsAndKeys("assets://frames/frm44.png","path",
                        "256","left","297","top","226","width","232","height"));
                //45
                shareFramesList.add(JSONPlus.jsonObjectWithObjectsAndKeys("assets://frames/frm45.png","path",
                        "320","left","254","top","226","width","232","height"));
                //46
                shareFramesList.add(JSONPlus.jsonObjectWithObjectsAndKeys("assets://frames/frm46.png","path",
                        "234","left","207","top","226","width","232","height"));
                //47
                shareFramesList.add(JSONPlus.jsonObjectWithObjectsAndKeys("assets://frames/frm47.png","path",
                        "330","left","134","top","226","width","232","height"));
                //48
                shareFramesList.add(JSONPlus.jsonObjectWithObjectsAndKeys("assets://frames/frm48.png","path",
                        "518","left","156","top","226","width","232","height"));
                //49
                shareFramesList.add(JSONPlus.jsonObjectWithObjectsAndKeys("assets://frames/frm49.png","path",
                        "350","left","191","top","226","width","232","height"));
                //50
                shareFramesList.add(JSONPlus.jsonObjectWithObjectsAndKeys("assets://frames/frm50.png","path",
                        "399","left","178","top","226","width","232","height"));
                //51
                shareFramesList.add(JSONPlus.jsonObjectWithObjectsAndKeys("assets://frames/frm51.png","path",
                        "354","left","141","top","226","width","232","height"));
                //52
                shareFramesList.add(JSONPlus.jsonObjectWithObjectsAndKeys("assets://frames/frm52.png","path",
                        "459","left","198","top","226","width","232","height"));
                //53
                shareFramesList.add(JSONPlus.jsonObjectWithObjectsAndKeys("assets://frames/frm53.png","path",
                        "301","left","253","top","226","width","232","height"));
                //54
                shareFramesList.add(JSONPlus.jsonObjectWithObjectsAndKeys("assets://frames/frm54.png","path",
                        "339","left","140","top","226","width","232","height"));
                //55
                shareFramesList.add(JSONPlus.jsonObjectWithObjectsAndKeys("assets://frames/frm55.png","path",
                        "421","left","125","top","226","width","232","height"));
                //56
                shareFramesList.add(JSONPlus.jsonObjectWithObjectsAndKeys("assets://frames/frm56.png","path",
                        "250","left","246","top","226","width","232","height"));
                //57
                shareFramesList.add(JSONPlus.jsonObjectWithObjectsAndKeys("assets://frames/frm57.png","path",
                        "303","left","253","top","226","width","232","height"));
                //58
                shareFramesList.add(JSONPlus.jsonObjectWithObjectsAndKeys("assets://frames/frm58.png","path",
                        "349","left","182","top","226","width","232","height"));
                //59
                shareFramesList.add(JSONPlus.jsonObjectWithObjectsAndKeys("assets://frames/frm59.png","path",
                        "619","left","81","top","226","width","232","height"));
                //60
                shareFramesList.add(JSONPlus.jsonObjectWithObjectsAndKeys("assets://frames/frm60.png","path",
                        "228","left","192","top","226","width","232","height"));
                //61
                shareFramesList.add(JSONPlus.jsonObjectWithObjectsAndKeys("assets://frames/frm61.png","path",
                        "425","left","195","top","226","width","232","height"));
                //62
                shareFramesList.add(JSONPlus.jsonObjectWithObjectsAndKeys("assets://frames/frm62.png","path",
                        "326","left","116","top","226","width","232","height"));
                //63
                shareFramesList.add(JSONPlus.jsonObjectWithObjectsAndKeys("assets://frames/frm63.png","path",
                        "273","left","186","top","226","width","232","height"));
                //64
                shareFramesList.add(JSONPlus.jsonObjectWithObjectsAndKeys("assets://frames/frm64.png","path",
                        "317","left","176","top","226","width","232","height"));


            } catch (JSONException e) {
                // Only prints the stack trace. The entries added so far stay in the list and the
                // field keeps pointing at it. Later calls return that shorter list without trying
                // again; a failure on the 10th add leaves 9 entries.
                e.printStackTrace();
            }
        }
        // Never null once the method has run, because the field is set before the try block; it
        // may hold fewer than 64 entries if an add failed.
        return shareFramesList;
    }
}
