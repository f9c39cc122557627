package com.quaridor.zhiyi.ui.activity;

import com.quaridor.zhiyi.mvp.model.bean.AnswerRecordInfo;
import com.quaridor.zhiyi.ui.adapter.AnswerRecordListAdapterDate;

/**
 * A shared, stateless listener whose onClickSearchItem does nothing, so tapping a record in that
 * adapter has no effect. The private constructor keeps INSTANCE the only instance.
 */
public final class _$$Lambda$AnswerRecordActivity$Bk0WzMTB_62fhzBK1uUSQk5TVkg implements AnswerRecordListAdapterDate.OnClickSearchItemListener {
    public static final _$$Lambda$AnswerRecordActivity$Bk0WzMTB_62fhzBK1uUSQk5TVkg INSTANCE = new _$$Lambda$AnswerRecordActivity$Bk0WzMTB_62fhzBK1uUSQk5TVkg();

    private _$$Lambda$AnswerRecordActivity$Bk0WzMTB_62fhzBK1uUSQk5TVkg() {
    }

    @Override // com.quaridor.zhiyi.ui.adapter.AnswerRecordListAdapterDate.OnClickSearchItemListener
    public final void onClickSearchItem(AnswerRecordInfo.AnswerRecordList answerRecordList) {
    }
}
