package cn.dorsavex.app.student.ui.view.wheel;

/** Confirmed choice of ChooseAddressWheel: the index in the first wheel and in the second one. */
public interface OnAddressChangeListener {
    void onAddressChange(int provincePosition, int cityPosition);
}
