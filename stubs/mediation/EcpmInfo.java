package mediation;

/** Stand-in for the GroMore mediation SDK (not served): the eCPM of a shown ad. */
public interface EcpmInfo {
    String getSlotId();

    String getSdkName();

    String getEcpm();
}
