// Stand-in for kotlin.text.MatchResult: one match; groupValues is made on first use by its reader.
package regex;

import kotlin.text.MatchResult;

public final class MatchData {
    public final MatchResult result;
    public Object groupValues;

    public MatchData(MatchResult result) {
        this.result = result;
    }

    public String getValue() {
        return result.getValue();
    }
}
