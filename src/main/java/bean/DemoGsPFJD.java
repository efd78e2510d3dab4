package bean;

/**
 * Emission-stage statistics; SupervisePFJDActivity keeps a list of its ListBean.
 */
public class DemoGsPFJD {

    public static class ListBean {
    }
}
