/*
 * A LitePal-persisted row holding the quiz's two counters. LitePal maps the fields to columns and
 * fills id when the row is saved, so id stays 0 until then.
 */
package circle.lightring.assistant.model;

import org.litepal.crud.LitePalSupport;

/**
 * The quiz's stored counts: challenges left and tips used.
 */
public class CountModel extends LitePalSupport {

    private long id;
    private int changeCount;
    private int tipTime;

    public long getId() {
        return id;
    }

    public int getChangeCount() {
        return changeCount;
    }

    public void setChangeCount(int changeCount) {
        this.changeCount = changeCount;
    }

    public int getTipTime() {
        return tipTime;
    }

    public void setTipTime(int tipTime) {
        this.tipTime = tipTime;
    }
}
