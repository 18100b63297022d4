package c.i.a.c.f.i;

// List of int values.
public interface if_ extends nf<Integer> {
}
