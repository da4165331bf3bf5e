// Stand-in for the JPush SDK's TagAliasCallback: told how setting an alias or tags went
// (code 0: done; 6002: the push service did not answer in time).
package cn.jpush.android.api;

import java.util.Set;

public interface TagAliasCallback {

    void gotResult(int code, String alias, Set<String> tags);
}
