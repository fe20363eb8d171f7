// Stand-in for kotlin.text.MatchResult.groupValues: a match's groups by index, "" for a group that took no part.
package text;

import java.util.List;

import regex.MatchData;

public final class GroupValues {
    private final List<String> values;

    public GroupValues(MatchData match) {
        this.values = match.result.getGroupValues();
    }

    public Object get(int index) {
        return values.get(index);
    }
}
