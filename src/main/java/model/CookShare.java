package model;

/**
 * JSON body of the cloud's cook-share request and of its answer (MeaterAccountAPI
 * shareCookIdRequests). The app reads nothing from it.
 */
public class CookShare {
}
