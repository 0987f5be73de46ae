package unnamed;

/**
 * The thread that ConfigLoader.loadConfig starts before it reads its configuration.
 */
public class StartupThread extends Thread
{
}
