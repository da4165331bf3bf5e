// Stand-in for the Umeng analytics SDK's MobclickAgent: usage statistics, which would go to the
// maker's service and can't here; it keeps the scenario type the app sets.
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {

    public enum EScenarioType {
        E_UM_NORMAL
    }

    private static EScenarioType scenarioType = EScenarioType.E_UM_NORMAL;

    public static void setScenarioType(Context context, EScenarioType type) {
        scenarioType = type;
    }
}
