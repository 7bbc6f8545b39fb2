/*
 * Hosts four tab fragments in one container and asks for consent on a first launch. Each tab view
 * gets a listener that calls selectTab with its index. selectTab creates a tab's fragment the
 * first time that tab is chosen and tags it "tab" plus the index. After that it only shows or
 * hides the fragment, so each tab keeps its state across switches. Disagreeing in the consent
 * dialog finishes the activity.
 */
package circle.lightring.assistant;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import circle.lightring.assistant.base.BaseActivity;
import circle.lightring.assistant.mine.MineFragment;
import circle.lightring.assistant.mine.PrivacyDialog;
import circle.lightring.assistant.ui.ArticleFragment;
import circle.lightring.assistant.ui.AskFragment;
import circle.lightring.assistant.ui.Page1Fragment;

import com.valorant.box.R;

/**
 * The launcher: four tabs (home, articles, quiz, mine) and, on a first launch, the consent dialog.
 */
public class MainActivity extends BaseActivity {

    /**
     * Tab view ids in tab order. An index into this array is the tab number that newTab and the
     * fragment tag use.
     */
    private final int[] tabIds = {R.id.tab_home, R.id.tab_article, R.id.tab_ask, R.id.tab_mine};

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initView() {
        for (int i = 0; i < tabIds.length; i++) {
            // Copied into an effectively final local so that each lambda captures its own index.
            int tab = i;
            findViewById(tabIds[i]).setOnClickListener(view -> selectTab(tab));
        }
        selectTab(0);
        PrivacyDialog.showIfFirstLaunch(this, new PrivacyDialog.PrivacyDialogListener() {
            @Override
            public void onAgree() {
            }

            @Override
            public void onDisagree() {
                finish();
            }
        });
    }

    private Fragment newTab(int tab) {
        switch (tab) {
            case 0:
                return new Page1Fragment();
            case 1:
                return new ArticleFragment();
            case 2:
                return new AskFragment();
            // Any index other than 0 to 2 gives the mine tab.
            default:
                return new MineFragment();
        }
    }

    private void selectTab(int tab) {
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        for (int i = 0; i < tabIds.length; i++) {
            Fragment fragment = manager.findFragmentByTag("tab" + i);
            if (i == tab && fragment == null) {
                transaction.add(R.id.main_container, newTab(i), "tab" + i);
            } else if (i == tab) {
                transaction.show(fragment);
            } else if (fragment != null) {
                transaction.hide(fragment);
            }
            findViewById(tabIds[i]).setSelected(i == tab);
        }
        // commitNow applies the transaction synchronously, so a findFragmentByTag right after this
        // call already sees an added fragment.
        transaction.commitNow();
    }
}
