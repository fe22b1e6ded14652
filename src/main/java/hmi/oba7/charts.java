package hmi.oba7;

/** Named by notifications as a field type only. */
public class charts {
}
