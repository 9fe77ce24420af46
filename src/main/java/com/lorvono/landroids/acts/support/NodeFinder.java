/*
 * Turns parsed options into ScanNodes for a requested set of keys. An option is taken when its
 * count is nonzero, RuleChecker accepts that count under the given rules, and its subtitle is
 * still among the keys. The result follows the order of the keys, not the order of the options.
 */
package com.lorvono.landroids.acts.support;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class NodeFinder {
   public static final String TAG = StringDecoder.decode("");

   public static ArrayList<ScanNode> filterMatches(List<ParsedOptions> options, SwitchConfig rules, List<String> keys) {
      StringDecoder.decode("");
      // Null options or null rules throw NullPointerException; a null keys list fails when it is
      // copied.
      if (options == null) {
         throw new NullPointerException(StringDecoder.decode(""));
      } else if (rules == null) {
         throw new NullPointerException(StringDecoder.decode(""));
      } else {
         HashMap nodesByKey = new HashMap();
         // Copied before the loop because keys is changed below; this copy keeps the caller's
         // order for the final pass.
         ArrayList orderedKeys = new ArrayList<>(keys);
         Iterator iterator = options.iterator();

         while(iterator.hasNext()) {
            ParsedOptions option = (ParsedOptions) iterator.next();
            StringDecoder.decode("");
            boolean matched;
            if (option.count == 0) {
               StringDecoder.decode("");
               matched = false;
            } else {
               matched = RuleChecker.checkRule(rules, option.count);
            }

            String message = "";
            if (matched) {
               StringBuilders.log("", "", "");
               if (keys.contains(String.valueOf(option.subtitle))) {
                  // Removing the key from the caller's own list means only the first matching
                  // option for a subtitle is used, and later options with that subtitle are
                  // skipped.
                  keys.remove(String.valueOf(option.subtitle));
                  ScanNode node = new ScanNode();
                  node.name = option.title;
                  node.enabled = true;
                  String key = option.subtitle;
                  node.key = key;
                  node.priority = option.level;
                  node.index = option.index;
                  node.ids = option.ids;
                  nodesByKey.put(String.valueOf(key), node);
                  continue;
               }

               message = "";
            }

            StringDecoder.decode(message);
         }

         ArrayList<ScanNode> result = new ArrayList<>();
         Iterator keyIterator = orderedKeys.iterator();

         // Example: keys [a, b] and matched options with subtitles b then a give [a, b]; a key
         // with no matched option is left out.
         while(keyIterator.hasNext()) {
            ScanNode found = (ScanNode)nodesByKey.get(keyIterator.next());
            if (found != null) {
               result.add(found);
            }
         }

         return result;
      }
   }
}
