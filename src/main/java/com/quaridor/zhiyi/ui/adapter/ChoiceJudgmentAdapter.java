/*
 * Shows the options of one choice or true/false question as rows, each with a letter icon and
 * text, and tracks selection and correctness in the ChoiceJudgmentAnswerInfo objects it is given.
 * The type, questionType, isCheckIncorrect and isPreview values fixed at construction decide how
 * onBindViewHolder draws icons and what a tap does. Callers load options through a setData
 * overload, then may mark an earlier answer with showMyAnswerWhenExam or mark right and wrong
 * options with updateViewWhenShowAnalysis. Each of these changes the items and redraws the whole
 * list. In practice mode (type 1) a tap toggles an option and reports its head to the listener,
 * until setShowAnalysis(true) blocks taps.
 */
package com.quaridor.zhiyi.ui.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quaridor.zhiyi.R;
import com.quaridor.zhiyi.mvp.model.bean.ChoiceJudgmentAnswerInfo;
import com.quaridor.zhiyi.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class ChoiceJudgmentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private OnClickChoiceJudgmentItemListener mOnClickChoiceJudgmentItemListener;
    private Context mContext;
    /**
     * Only read on the practice-mode tap path; while true, taps there change nothing.
     */
    private boolean isShowAnalysis = false; // 是否正在展示答案与解析
    /**
     * setData copies references into this list, so the items are the caller's objects and
     * selection changes made here show through them; getData returns this same list.
     */
    private List<ChoiceJudgmentAnswerInfo> data = new ArrayList<>();
    private int type;//1: practice mode; other values: other pages
    /**
     * Outside practice mode, "1" makes a tap toggle its option, so several can be chosen; any
     * other value makes a tap keep just that option selected.
     */
    private String questionType;
    /**
     * Text size in pixels; 0 or less keeps the size from the layout.
     */
    private float fontSize = 0;
    /**
     * Set by updateDayOrNightMode: mode 0 means day, any other value night; it picks the icon
     * drawables and text colour.
     */
    private boolean isDayMode = true;
    private boolean isCheckIncorrect = false; //是否是查看错题
    private boolean isPreview = false; //是否是预览

    public ChoiceJudgmentAdapter(Context context, int type, String questionType, boolean isCheckIncorrect) {
        mContext = context;
        this.type = type;
        this.questionType = questionType;
        this.isCheckIncorrect = isCheckIncorrect;
    }

    public ChoiceJudgmentAdapter(Context context, int type, String questionType, boolean isCheckIncorrect, boolean isPreview) {
        mContext = context;
        this.type = type;
        this.questionType = questionType;
        this.isCheckIncorrect = isCheckIncorrect;
        this.isPreview = isPreview;
    }


    /**
     * Neither wrong-answer review nor preview.
     */
    public ChoiceJudgmentAdapter(Context context, int type, String questionType) {
        this(context, type, questionType, false, false);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_choice_judgment, parent, false);
        return new ChoiceJudgmentHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ChoiceJudgmentHolder choiceJudgmentHolder = (ChoiceJudgmentHolder) holder;
        ChoiceJudgmentAnswerInfo info = data.get(position);
        // The letter is picked by row position, not by the option's head, so the first row always
        // shows A; only the first nine positions get a letter here.
        switch (position) {
            case 0:
                choiceJudgmentHolder.itemChoiceJudgmentIvIc.setImageResource(isDayMode ? R.drawable.ic_a_selector : R.drawable.ic_a_night_selector);
                break;
            case 1:
                choiceJudgmentHolder.itemChoiceJudgmentIvIc.setImageResource(isDayMode ? R.drawable.ic_b_selector : R.drawable.ic_b_night_selector);
                break;
            case 2:
                choiceJudgmentHolder.itemChoiceJudgmentIvIc.setImageResource(isDayMode ? R.drawable.ic_c_selector : R.drawable.ic_c_night_selector);
                break;
            case 3:
                choiceJudgmentHolder.itemChoiceJudgmentIvIc.setImageResource(isDayMode ? R.drawable.ic_d_selector : R.drawable.ic_d_night_selector);
                break;
            case 4:
                choiceJudgmentHolder.itemChoiceJudgmentIvIc.setImageResource(isDayMode ? R.drawable.ic_e_selector : R.drawable.ic_e_night_selector);
                break;
            case 5:
                choiceJudgmentHolder.itemChoiceJudgmentIvIc.setImageResource(isDayMode ? R.drawable.ic_f_selector : R.drawable.ic_f_night_selector);
                break;
            case 6:
                choiceJudgmentHolder.itemChoiceJudgmentIvIc.setImageResource(isDayMode ? R.drawable.ic_g_selector : R.drawable.ic_g_night_selector);
                break;
            case 7:
                choiceJudgmentHolder.itemChoiceJudgmentIvIc.setImageResource(isDayMode ? R.drawable.ic_h_selector : R.drawable.ic_h_night_selector);
                break;
            case 8:
                choiceJudgmentHolder.itemChoiceJudgmentIvIc.setImageResource(isDayMode ? R.drawable.ic_i_selector : R.drawable.ic_i_night_selector);
                break;
        }
        boolean isSelected = info.isSelected();
        // In practice mode a correct option gets ic_answer_right_big whether chosen or not, and a
        // chosen wrong one gets ic_answer_wrong_big. Example: correct B, chosen C: B shows the
        // right image, C the wrong image, and A keeps its letter.
        if (type == 1) { //练习模式
            boolean isCorrect = info.isCorrect();
            if (isSelected) {//用户选中了
                if (isCorrect) {//用户选中正确
                    choiceJudgmentHolder.itemChoiceJudgmentIvIc.setImageResource(R.mipmap.ic_answer_right_big);
                } else {//选择错误
                    choiceJudgmentHolder.itemChoiceJudgmentIvIc.setImageResource(R.mipmap.ic_answer_wrong_big);
                }
            } else {//没选中
                if (isCorrect) {//该选项是正确答案
                    choiceJudgmentHolder.itemChoiceJudgmentIvIc.setImageResource(R.mipmap.ic_answer_right_big);
                }
            }
            // The selected state drives the checked look of the letter selector drawables set
            // above.
            choiceJudgmentHolder.itemChoiceJudgmentIvIc.setSelected(isSelected);
        } else {//其他页面
            // While reviewing wrong answers only correct options get a new image; selection state
            // is not touched.
            if (isCheckIncorrect) { //是查看错题
                boolean isCorrect = info.isCorrect();
                if (isCorrect)
                    choiceJudgmentHolder.itemChoiceJudgmentIvIc.setImageResource(R.mipmap.ic_answer_right_big);
            } else {
                //如果是考试模式，只需要对比是否跟上次选择的一样即可
                choiceJudgmentHolder.itemChoiceJudgmentIvIc.setSelected(isSelected);
            }
        }
        if (fontSize > 0) {
            // COMPLEX_UNIT_PX makes fontSize count as raw pixels, not sp.
            choiceJudgmentHolder.itemChoiceJudgmentTvContent.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSize);
        }
        choiceJudgmentHolder.itemChoiceJudgmentTvContent.setTextColor(mContext.getResources().getColor(isDayMode ? R.color.txt_fc_black : R.color.txt_fc_black1));
        choiceJudgmentHolder.itemChoiceJudgmentTvContent.setText(info.getContent());
        // The listener is set again on each bind and captures this bind's info and position.
        choiceJudgmentHolder.itemView.setOnClickListener(view -> {
            // In preview every tap only shows a toast and leaves the item as it is.
            if (isPreview) {
                ToastUtil.getInstance(mContext).show("当前是预览模式");
                return;
            }
            if (type == 1) { //练习模式
                if (!isShowAnalysis) {
                    // Both the view and the item read the old isSelected before it flips, so the
                    // row changes at once without a rebind; the head sent on, e.g. "B", is the
                    // option just tapped.
                    choiceJudgmentHolder.itemChoiceJudgmentIvIc.setSelected(!info.isSelected());
                    info.setSelected(!info.isSelected());
                    // The listener is called without a null check, so it must be set before a
                    // practice-mode tap.
                    mOnClickChoiceJudgmentItemListener.OnClickChoiceJudgment(info.getHead());
                }
            } else {//其他页面
                if (!isCheckIncorrect) { //不是查看错题才可以点击
                    // Single-select goes through a full redraw so the previously selected row
                    // clears; multi-select flips only this row.
                    if (!questionType.equals("1")) {
                        //只保留当前选项为选中
                        updateSelectedStatusWhenExam(position);
                    } else {
                        //切换当前选项的选中状态
                        choiceJudgmentHolder.itemChoiceJudgmentIvIc.setSelected(!info.isSelected());
                        info.setSelected(!info.isSelected());
                    }
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public void setShowAnalysis(boolean showAnalysis) {
        isShowAnalysis = showAnalysis;
    }

    /**
     * The caller's list is copied into the adapter's own list, so clearing it later does not empty
     * the adapter.
     */
    public void setData(List<ChoiceJudgmentAnswerInfo> data) {
        this.data.clear();
        this.data.addAll(data);
        notifyDataSetChanged();
    }

    public void setData(List<ChoiceJudgmentAnswerInfo> data, float fontSize) {
        this.fontSize = fontSize;
        this.data.clear();
        this.data.addAll(data);
        notifyDataSetChanged();
    }

    public void setData(List<ChoiceJudgmentAnswerInfo> data, float fontSize, String myAnswer) {
        this.fontSize = fontSize;
        // Rewrites the caller's objects before copying: heads T and F become A and B, so they can
        // match letter answers. Example: myAnswer "AC" marks A and C correct.
        if (isCheckIncorrect) {//是查看错题
            for (ChoiceJudgmentAnswerInfo info : data) {
                //用户答案回显
                if (info.getHead().equals("T")) {
                    info.setHead("A");
                }
                if (info.getHead().equals("F")) {
                    info.setHead("B");
                }
                // The correct flag is only ever set here, never cleared, and outside wrong-answer
                // review myAnswer is not read at all.
                if (myAnswer.contains(info.getHead())) {
                    info.setCorrect(true);
                }
            }

        }


        this.data.clear();
        this.data.addAll(data);
        notifyDataSetChanged();
    }


    /**
     * 考试模式下，更新选项选择情况
     *
     * @param position 当前用户点击了哪个选项
     */
    private void updateSelectedStatusWhenExam(int position) {
        // Example: tapping position 2 of four options selects index 2 and clears 0, 1 and 3.
        for (int i = 0; i < data.size(); i++) {
            if (position == i) {
                //单选
                data.get(i).setSelected(true);
            } else {
                data.get(i).setSelected(false);
            }
        }
        notifyDataSetChanged();
    }

    static class ChoiceJudgmentHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_choice_judgment_iv_ic)
        ImageView itemChoiceJudgmentIvIc;
        @BindView(R.id.item_choice_judgment_tv_content)
        TextView itemChoiceJudgmentTvContent;

        /**
         * ButterKnife.bind fills the two annotated fields from the item view by id.
         */
        ChoiceJudgmentHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Changes only the text size; every visible row is rebound to apply it.
     */
    public void updateContent(float fontSize) {
        this.fontSize = fontSize;
        notifyDataSetChanged();
    }

    public void updateDayOrNightMode(int mode) {
        isDayMode = mode == 0;
        notifyDataSetChanged();
    }

    /**
     * Returns the live list, not a copy; changes to it skip the notify calls.
     */
    public List<ChoiceJudgmentAnswerInfo> getData() {
        return data;
    }


    /*
    考试模式下展示上次选择的答案
     */
    public void showMyAnswerWhenExam(String myAnswer) {
        for (ChoiceJudgmentAnswerInfo info : data) {
            if (myAnswer.contains(info.getHead())) {
                info.setSelected(true);
            } else {
                info.setSelected(false);
            }
        }
        notifyDataSetChanged();
    }


    /**
     * Example: myAnswer "AB", correctAnswer "B": A is set not correct, B correct; an option
     * neither chosen nor correct keeps its earlier correct flag. Selection is left unchanged.
     */
    public void updateViewWhenShowAnalysis(String myAnswer, String correctAnswer) {
        for (ChoiceJudgmentAnswerInfo info : data) {
            if (myAnswer.contains(info.getHead())) {
                if (correctAnswer.contains(info.getHead())) { //用户选对了
                    info.setCorrect(true);
                } else {//用户选错了
                    info.setCorrect(false);
                }
            }
            if (correctAnswer.contains(info.getHead())) { //正确答案
                info.setCorrect(true);
            }
        }
        notifyDataSetChanged();
    }

    public interface OnClickChoiceJudgmentItemListener {
        /**
         * Receives the head of the tapped option.
         */
        void OnClickChoiceJudgment(String choiceJudgment);
    }

    public void setOnClickChoiceJudgmentItemListener(OnClickChoiceJudgmentItemListener listener) {
        this.mOnClickChoiceJudgmentItemListener = listener;
    }
}
