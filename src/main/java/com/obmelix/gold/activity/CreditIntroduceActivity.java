/*
 * Static page explaining how points work. The layout is bound with Butter Knife and the title set
 * in initView. In initData, fixed HTML text is parsed and placed in the rich-text body view.
 */
package com.obmelix.gold.activity;

import android.os.Bundle;
import android.text.Html;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.obmelix.activity.BaseActivity;
import com.obmelix.gold.R;
import com.obmelix.view.RichTextView;

public class CreditIntroduceActivity extends BaseActivity {

    @Bind(R.id.tv_news_detail_body)
    RichTextView tvNewsDetailBody;

    @Override
    protected int setContentLayout() {
        // Shows the shared rules layout; only the title and the body text are specific to this
        // screen.
        return R.layout.activity_rules;
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        setTitle(getString(R.string.mine_credit_rules));

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Html.fromHtml turns the <br> tags into line breaks. The rules are hard-coded here rather
        // than loaded from resources or the network. The points rule it states works like this:
        // only full hours in one room count, so 110 minutes gives 1 point and the 50 minutes left
        // over are not carried over.
        tvNewsDetailBody.setText(Html.fromHtml("1、什么是积分？<br>" +
                "积分是示例平台对用户的一种奖励。用户可通过在房间听课获得积分，积分可以在虚拟商品商城兑换投资秘籍、幸运抽奖机会等商品。" +
                "<br>" +
                "<br>2、积分有什么用途?" +
                "<br>1、您可以使用积分兑换投资秘籍，我们将会定期更新投资干货文档。" +
                "<br>2、积分可用于兑换幸运抽奖机会，获得丰富的惊喜大礼。" +
                "<br>3、若成功在幸运抽奖中抽中实物商品，请及时填写正确的联系方式和收货地址，超过7个工作日未填写，视为自动放弃奖品。" +
                "<br>" +
                "<br>3、积分如何获取？" +
                "<br>房间听课：听课时间每满一小时可获得1积分" +
                "<br>听课时间计算：一次性在同一房间听课每满1小时才进行积分累计。不满1小时的时间不获得积分也不累计入下次听课时间。" +
                "<br>如：在A房间听课40分钟退出，转入B房间听课20分钟，获得积分0。" +
                "<br>在A房间听课110分钟后退出，可获得积分1。再次进入A房间听课，时间重新计算，不累计之前听课的50分钟。" +
                "<br>" +
                "<br>4、从哪里可以查看自己获得的积分商品？" +
                "<br>在我>我的账户>我的积分>支出，可查询自己成功兑换的商品记录。" +
                "<br>" +
                "<br>5、积分会不会在特定时间清零？" +
                "<br>示例平台不会在特定时间对现有积分进行清零操作，请大家放心累计积分，兑换心仪商品。"));

    }
}
