/*
 * Robolectric checks of the article queries against the bundled asset data, and of DateUtil's
 * range and current date.
 */
package circle.lightring.assistant.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import circle.lightring.assistant.model.DataModel;
import circle.lightring.assistant.util.DateUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.LocalDate;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DataTest {

    @Test
    public void queriesSelectByTypeAndKeyword() {
        List<DataModel> all = DatabaseHelper.getAllData();
        assertTrue(all.size() >= 100);
        List<DataModel> others = DatabaseHelper.searchGameByType("其他");
        assertTrue(others.size() >= 21 && others.stream().allMatch(row -> row.getType().equals("其他")));
        // The first 其他 row of the full list must equal the first row of the type query. This holds
        // because both are ordered by id.
        assertEquals("rows keep the file's order", all.stream().filter(row -> row.getType().equals("其他")).findFirst().get().getTitle(),
                others.get(0).getTitle());
        for (String game : new String[]{"王者荣耀", "和平精英", "原神", "地铁跑酷", "阴阳师", "LOL手游", "明日方舟", "蛋仔派对", "梦幻西游"}) {
            assertTrue(game, DatabaseHelper.searchGameByType(game).size() >= 2);
        }
        assertTrue("a keyword in the description matches", DatabaseHelper.searchByKeyword("圣遗物").stream()
                .allMatch(row -> row.getDes().contains("圣遗物") && !row.getTitle().contains("圣遗物")));
        assertEquals(0, DatabaseHelper.searchByKeyword("不存在的词").size());
        // A value full of quotes matches nothing, because it is bound as an argument rather than
        // spliced into the SQL.
        assertEquals(0, DatabaseHelper.searchGameByType("' OR '1'='1").size());
    }

    @Test
    public void randomDatesStayInTheirRange() {
        for (int i = 0; i < 50; i++) {
            String date = DateUtil.randomDateBetween("2024-05-05", "2024-05-07");
            assertTrue(date, date.matches("2024-05-0[567]"));
        }
        // A one-day range has days 0, so nextLong(1) returns 0 and the start date comes back.
        assertEquals("2024-02-29", DateUtil.randomDateBetween("2024-02-29", "2024-02-29"));
        assertEquals(LocalDate.now().toString(), DateUtil.currentDate());
    }
}
