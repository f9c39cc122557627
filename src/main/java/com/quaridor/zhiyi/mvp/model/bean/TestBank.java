/*
 * Response bean carrying a bank's question list and its section list, next to the fields it
 * inherits from BaseRsp.
 */
package com.quaridor.zhiyi.mvp.model.bean;

import java.util.List;

public class TestBank extends BaseRsp {
    private List<QuestionInfo> test_bank;
    private List<SectionInfo> section;

    public List<QuestionInfo> getTest_bank() {
        return test_bank;
    }

    public List<SectionInfo> getSection() {
        return section;
    }
}
