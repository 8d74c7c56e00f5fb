package mediation;

/** Stand-in for the GroMore mediation SDK (not served): the mediation manager of a splash ad. */
public interface SplashMediationManager extends MediationManager {
}
