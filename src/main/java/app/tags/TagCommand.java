/*
 * Turns a JSON tag config into commands and acts on one kind of them. parseTags splits the "name"
 * string on semicolons, keeps entries that PlayerRegistry.fromName resolves to something other
 * than None, and takes quoted arguments from between the first '(' and the last ')'.
 * applyTrackingId then takes a parsed command and saves a tracking id pair when its arguments are
 * tid plus two values.
 */
package app.tags;

import android.text.TextUtils;

import app.core.AppGlobals;
import app.tracking.TrackingStore;

import java.util.ArrayList;

import org.json.JSONObject;

public final class TagCommand {
    public String[] args;
    public PlayerRegistry config;

    /**
     * 解析Tag配置中以分号分隔的各条命令
     *
     * @param obj Tag配置
     * @return 解析成功的tag命令
     */
    public static ArrayList parseTags(JSONObject obj) {
        ArrayList list = new ArrayList();
        if (obj != null) {
            String names = obj.optString("name", "");
            String[] tags = null;
            // A missing or empty name leaves tags null, so the result is an empty list, never
            // null.
            if (!TextUtils.isEmpty(names)) {
                tags = names.split(";");
            }
            if (tags != null) {
                for (String tag : tags) {
                    TagCommand tagCommand;
                    PlayerRegistry player = PlayerRegistry.fromName(tag);
                    if (player != PlayerRegistry.None) {
                        TagCommand cmd = new TagCommand();
                        cmd.config = player;
                        ArrayList argList = new ArrayList();
                        String[] parsedArgs = null;
                        // 参数位于括号内，以 ', ' 分隔
                        int indexOf = tag.indexOf(40);
                        int lastIndexOf = tag.lastIndexOf(41);
                        // Without a well-ordered pair of parentheses, args stays null rather than
                        // becoming an empty array.
                        if (!(indexOf == -1 || lastIndexOf == -1 || lastIndexOf <= indexOf)) {
                            // Splits on quote, optional spaces, comma, optional spaces, quote;
                            // limit -1 keeps trailing empty pieces. E.g. 'tid', 'a', 'b' becomes
                            // tid, a and b once quotes are stripped.
                            for (String part : tag.substring(indexOf + 1, lastIndexOf).split("' *, *'", -1)) {
                                argList.add(part.trim().replaceAll("'", "").replaceAll("\"", ""));
                            }
                            parsedArgs = (String[]) argList.toArray(new String[0]);
                        }
                        cmd.args = parsedArgs;
                        tagCommand = cmd;
                    } else {
                        tagCommand = null;
                    }
                    if (tagCommand != null) {
                        list.add(tagCommand);
                    }
                }
            }
        }
        return list;
    }

    /**
     * 处理tid命令：两个参数都不为空时保存
     *
     * @param tagCommand Tag命令
     */
    public static void applyTrackingId(TagCommand tagCommand) {
        String[] args = tagCommand.args;
        // Only exactly three arguments with tid first are acted on; any other command is ignored.
        if (args != null && args.length == 3 && TextUtils.equals("tid", args[0])) {
            TrackingStore store = TrackingStore.getInstance(AppGlobals.getInstance().context);
            if (!TextUtils.isEmpty(args[1]) && !TextUtils.isEmpty(args[2])) {
                store.saveTrackingId(args[1], args[2]);
            }
        }
    }
}
