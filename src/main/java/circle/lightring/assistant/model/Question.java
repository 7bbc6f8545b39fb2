/*
 * Question's public fields have capitalised names that match the JSON keys Gson fills. getData
 * parses the whole asset on every call and returns a new list each time.
 */
package circle.lightring.assistant.model;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import circle.lightring.assistant.App;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.List;

/**
 * A quiz question: HTML text, an optional picture, three or four options and the correct letter.
 */
public class Question {

    public int ID;
    public String Question;
    public String An1;
    public String An2;
    public String An3;
    public String An4;
    public String AnswerTrue;
    public String img;

    public String getAnswerTrue() {
        return AnswerTrue;
    }

    /**
     * The questions shipped in assets/questions.json, in file order.
     */
    public static List<Question> getData() {
        try (Reader reader = new InputStreamReader(App.getContext().getAssets().open("questions.json"), StandardCharsets.UTF_8)) {
            // The anonymous TypeToken subclass keeps the generic List of Question type at run
            // time. Gson needs it to build Question elements rather than maps. An IO failure
            // becomes an unchecked exception.
            return new Gson().fromJson(reader, new TypeToken<List<Question>>() {
            }.getType());
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
