package com.bytedance.sdk.openadsdk;

import java.util.List;

/** Stand-in for the Pangle/GroMore ad SDK (not served): a dislike filter option, with its second-level options. */
public interface i_2 {
    void addOption(i_2 option);

    String getId();

    boolean getIsSelected();

    String getName();

    List<i_2> getOptions();

    boolean hasSecondOptions();

    boolean isValid();

    void setIsSelected(boolean selected);
}
