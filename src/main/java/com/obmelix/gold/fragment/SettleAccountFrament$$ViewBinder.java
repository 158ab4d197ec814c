/*
 * Binds the settlement fragment's annotated view fields to views found by resource id, and clears
 * them again on teardown. bind looks up each required view in the given source and casts it to the
 * field's type. The date label also gets a click handler that forwards to the fragment's onClick.
 * unbind sets the same fields back to null. The fragment's null checks in its late callbacks
 * depend on that, since they treat a null view as "already torn down".
 */
package com.obmelix.gold.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.obmelix.gold.R;

/**
 * Generic over any SettleAccountFrament subtype, so one binder serves the fragment and its
 * subclasses. It writes the package-private fields directly, which is why it sits in the same
 * package as the fragment.
 */
public class SettleAccountFrament$$ViewBinder<T extends SettleAccountFrament> implements ButterKnife.ViewBinder<T> {
  /**
   * The source is whatever the finder knows how to search: here, the root view passed in from the
   * fragment's onCreateView. Every lookup uses findRequiredView, so the first id that is missing
   * from the layout throws, and bind stops there with the fields after it left unset.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string names both the field and the click method, so the library's error for
    // a missing tv_pick_date view points at both members that depend on it.
    view = finder.findRequiredView(source, R.id.tv_pick_date, "field 'tvPickDate' and method 'onClick'");
    target.tvPickDate = finder.castView(view, R.id.tv_pick_date, "field 'tvPickDate'");
    // The listener is attached to the view just found, before the shared view variable is reused
    // for the next id. Moving this call below the next lookup would put the handler on the wrong
    // view.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          // The click view argument is dropped because the fragment's onClick takes no parameters.
          // The debouncing base class filters repeated rapid taps, so a double tap opens one date
          // picker rather than two.
          target.onClick();
        }
      });
    // Each remaining pair follows the same pattern: find the required view, then cast and store
    // it. Only the date label gets a listener, and the rest are plain display fields.
    view = finder.findRequiredView(source, R.id.dayTitleTv, "field 'dayTitleTv'");
    target.dayTitleTv = finder.castView(view, R.id.dayTitleTv, "field 'dayTitleTv'");
    view = finder.findRequiredView(source, R.id.tradeCodeTx, "field 'tradeCodeTx'");
    target.tradeCodeTx = finder.castView(view, R.id.tradeCodeTx, "field 'tradeCodeTx'");
    view = finder.findRequiredView(source, R.id.tradeUserNameTx, "field 'tradeUserNameTx'");
    target.tradeUserNameTx = finder.castView(view, R.id.tradeUserNameTx, "field 'tradeUserNameTx'");
    view = finder.findRequiredView(source, R.id.tradeAgentTx, "field 'tradeAgentTx'");
    target.tradeAgentTx = finder.castView(view, R.id.tradeAgentTx, "field 'tradeAgentTx'");
    view = finder.findRequiredView(source, R.id.tradeBankNoTx, "field 'tradeBankNoTx'");
    target.tradeBankNoTx = finder.castView(view, R.id.tradeBankNoTx, "field 'tradeBankNoTx'");
    view = finder.findRequiredView(source, R.id.tradeDangerTx, "field 'tradeDangerTx'");
    target.tradeDangerTx = finder.castView(view, R.id.tradeDangerTx, "field 'tradeDangerTx'");
    view = finder.findRequiredView(source, R.id.tradeFundTx, "field 'tradeFundTx'");
    target.tradeFundTx = finder.castView(view, R.id.tradeFundTx, "field 'tradeFundTx'");
    view = finder.findRequiredView(source, R.id.lastBalanceTx, "field 'lastBalanceTx'");
    target.lastBalanceTx = finder.castView(view, R.id.lastBalanceTx, "field 'lastBalanceTx'");
    view = finder.findRequiredView(source, R.id.nowPostionTx, "field 'nowPostionTx'");
    target.nowPostionTx = finder.castView(view, R.id.nowPostionTx, "field 'nowPostionTx'");
    view = finder.findRequiredView(source, R.id.dealFundTx, "field 'dealFundTx'");
    target.dealFundTx = finder.castView(view, R.id.dealFundTx, "field 'dealFundTx'");
    view = finder.findRequiredView(source, R.id.curBalanceTx, "field 'curBalanceTx'");
    target.curBalanceTx = finder.castView(view, R.id.curBalanceTx, "field 'curBalanceTx'");
    view = finder.findRequiredView(source, R.id.baseDepositTx, "field 'baseDepositTx'");
    target.baseDepositTx = finder.castView(view, R.id.baseDepositTx, "field 'baseDepositTx'");
    view = finder.findRequiredView(source, R.id.curAvailTx, "field 'curAvailTx'");
    target.curAvailTx = finder.castView(view, R.id.curAvailTx, "field 'curAvailTx'");
    view = finder.findRequiredView(source, R.id.dealDepositTx, "field 'dealDepositTx'");
    target.dealDepositTx = finder.castView(view, R.id.dealDepositTx, "field 'dealDepositTx'");
    view = finder.findRequiredView(source, R.id.lawFrozenTx, "field 'lawFrozenTx'");
    target.lawFrozenTx = finder.castView(view, R.id.lawFrozenTx, "field 'lawFrozenTx'");
    view = finder.findRequiredView(source, R.id.pickupDepositTx, "field 'pickupDepositTx'");
    target.pickupDepositTx = finder.castView(view, R.id.pickupDepositTx, "field 'pickupDepositTx'");
    view = finder.findRequiredView(source, R.id.storageDepositTx, "field 'storageDepositTx'");
    target.storageDepositTx = finder.castView(view, R.id.storageDepositTx, "field 'storageDepositTx'");
    view = finder.findRequiredView(source, R.id.lastHoldFundTx, "field 'lastHoldFundTx'");
    target.lastHoldFundTx = finder.castView(view, R.id.lastHoldFundTx, "field 'lastHoldFundTx'");
    view = finder.findRequiredView(source, R.id.lastPickupTx, "field 'lastPickupTx'");
    target.lastPickupTx = finder.castView(view, R.id.lastPickupTx, "field 'lastPickupTx'");
    view = finder.findRequiredView(source, R.id.lastStorageTx, "field 'lastStorageTx'");
    target.lastStorageTx = finder.castView(view, R.id.lastStorageTx, "field 'lastStorageTx'");
    view = finder.findRequiredView(source, R.id.transferAmountTx, "field 'transferAmountTx'");
    target.transferAmountTx = finder.castView(view, R.id.transferAmountTx, "field 'transferAmountTx'");
    view = finder.findRequiredView(source, R.id.rollOutAmountTx, "field 'rollOutAmountTx'");
    target.rollOutAmountTx = finder.castView(view, R.id.rollOutAmountTx, "field 'rollOutAmountTx'");
    view = finder.findRequiredView(source, R.id.buyAmountTx, "field 'buyAmountTx'");
    target.buyAmountTx = finder.castView(view, R.id.buyAmountTx, "field 'buyAmountTx'");
    view = finder.findRequiredView(source, R.id.sellAmountTx, "field 'sellAmountTx'");
    target.sellAmountTx = finder.castView(view, R.id.sellAmountTx, "field 'sellAmountTx'");
    view = finder.findRequiredView(source, R.id.curProfitTx, "field 'curProfitTx'");
    target.curProfitTx = finder.castView(view, R.id.curProfitTx, "field 'curProfitTx'");
    view = finder.findRequiredView(source, R.id.dealFeeTx, "field 'dealFeeTx'");
    target.dealFeeTx = finder.castView(view, R.id.dealFeeTx, "field 'dealFeeTx'");
    view = finder.findRequiredView(source, R.id.deliveryTx, "field 'deliveryTx'");
    target.deliveryTx = finder.castView(view, R.id.deliveryTx, "field 'deliveryTx'");
    view = finder.findRequiredView(source, R.id.registerFeeTx, "field 'registerFeeTx'");
    target.registerFeeTx = finder.castView(view, R.id.registerFeeTx, "field 'registerFeeTx'");
    view = finder.findRequiredView(source, R.id.rentRegisterTx, "field 'rentRegisterTx'");
    target.rentRegisterTx = finder.castView(view, R.id.rentRegisterTx, "field 'rentRegisterTx'");
    view = finder.findRequiredView(source, R.id.excessSumTx, "field 'excessSumTx'");
    target.excessSumTx = finder.castView(view, R.id.excessSumTx, "field 'excessSumTx'");
    view = finder.findRequiredView(source, R.id.typePremiumTx, "field 'typePremiumTx'");
    target.typePremiumTx = finder.castView(view, R.id.typePremiumTx, "field 'typePremiumTx'");
    view = finder.findRequiredView(source, R.id.blockPremiumTx, "field 'blockPremiumTx'");
    target.blockPremiumTx = finder.castView(view, R.id.blockPremiumTx, "field 'blockPremiumTx'");
    view = finder.findRequiredView(source, R.id.brandPremiumTx, "field 'brandPremiumTx'");
    target.brandPremiumTx = finder.castView(view, R.id.brandPremiumTx, "field 'brandPremiumTx'");
    view = finder.findRequiredView(source, R.id.silverOverdue, "field 'silverOverdue'");
    target.silverOverdue = finder.castView(view, R.id.silverOverdue, "field 'silverOverdue'");
    view = finder.findRequiredView(source, R.id.silverFineTx, "field 'silverFineTx'");
    target.silverFineTx = finder.castView(view, R.id.silverFineTx, "field 'silverFineTx'");
    view = finder.findRequiredView(source, R.id.wareFeeTx, "field 'wareFeeTx'");
    target.wareFeeTx = finder.castView(view, R.id.wareFeeTx, "field 'wareFeeTx'");
    view = finder.findRequiredView(source, R.id.courierFeeTx, "field 'courierFeeTx'");
    target.courierFeeTx = finder.castView(view, R.id.courierFeeTx, "field 'courierFeeTx'");
    view = finder.findRequiredView(source, R.id.overdueFeeTx, "field 'overdueFeeTx'");
    target.overdueFeeTx = finder.castView(view, R.id.overdueFeeTx, "field 'overdueFeeTx'");
    view = finder.findRequiredView(source, R.id.deferredFeeTx, "field 'deferredFeeTx'");
    target.deferredFeeTx = finder.castView(view, R.id.deferredFeeTx, "field 'deferredFeeTx'");
    view = finder.findRequiredView(source, R.id.penaltyTx, "field 'penaltyTx'");
    target.penaltyTx = finder.castView(view, R.id.penaltyTx, "field 'penaltyTx'");
    view = finder.findRequiredView(source, R.id.incomeProfitTx, "field 'incomeProfitTx'");
    target.incomeProfitTx = finder.castView(view, R.id.incomeProfitTx, "field 'incomeProfitTx'");
    view = finder.findRequiredView(source, R.id.offsetBalanceTx, "field 'offsetBalanceTx'");
    target.offsetBalanceTx = finder.castView(view, R.id.offsetBalanceTx, "field 'offsetBalanceTx'");
    // The three section containers are bound last. The fragment shows or hides them as whole
    // blocks, depending on which reply lists came back non-empty.
    view = finder.findRequiredView(source, R.id.userinfoLayout, "field 'userinfoLayout'");
    target.userinfoLayout = finder.castView(view, R.id.userinfoLayout, "field 'userinfoLayout'");
    view = finder.findRequiredView(source, R.id.fundLayout, "field 'fundLayout'");
    target.fundLayout = finder.castView(view, R.id.fundLayout, "field 'fundLayout'");
    view = finder.findRequiredView(source, R.id.flowLayout, "field 'flowLayout'");
    target.flowLayout = finder.castView(view, R.id.flowLayout, "field 'flowLayout'");
  }

  /**
   * Clears exactly the fields bind assigns, so a torn-down fragment holds no view references. The
   * fragment calls this through ButterKnife.unbind in onDestroyView, after which its view fields
   * read as null.
   */
  @Override public void unbind(T target) {
    // The date label's click listener is not removed here; only the field reference is cleared.
    target.tvPickDate = null;
    target.dayTitleTv = null;
    target.tradeCodeTx = null;
    target.tradeUserNameTx = null;
    target.tradeAgentTx = null;
    target.tradeBankNoTx = null;
    target.tradeDangerTx = null;
    target.tradeFundTx = null;
    target.lastBalanceTx = null;
    target.nowPostionTx = null;
    target.dealFundTx = null;
    target.curBalanceTx = null;
    target.baseDepositTx = null;
    target.curAvailTx = null;
    target.dealDepositTx = null;
    target.lawFrozenTx = null;
    target.pickupDepositTx = null;
    target.storageDepositTx = null;
    target.lastHoldFundTx = null;
    target.lastPickupTx = null;
    target.lastStorageTx = null;
    target.transferAmountTx = null;
    target.rollOutAmountTx = null;
    target.buyAmountTx = null;
    target.sellAmountTx = null;
    target.curProfitTx = null;
    target.dealFeeTx = null;
    target.deliveryTx = null;
    target.registerFeeTx = null;
    target.rentRegisterTx = null;
    target.excessSumTx = null;
    target.typePremiumTx = null;
    target.blockPremiumTx = null;
    target.brandPremiumTx = null;
    target.silverOverdue = null;
    target.silverFineTx = null;
    target.wareFeeTx = null;
    target.courierFeeTx = null;
    target.overdueFeeTx = null;
    target.deferredFeeTx = null;
    target.penaltyTx = null;
    target.incomeProfitTx = null;
    target.offsetBalanceTx = null;
    target.userinfoLayout = null;
    target.fundLayout = null;
    target.flowLayout = null;
  }
}
