package app.galsatro.task;

public class TrekkingState {
}
