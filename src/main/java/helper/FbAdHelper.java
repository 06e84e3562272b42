package helper;

/**
 * The type of VP_Start's Audience Network helper field.
 */
public class FbAdHelper {
}
