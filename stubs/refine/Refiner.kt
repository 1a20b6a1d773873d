// Stand-in for an unidentified library type, named only by the merged library lambda kind 2 of downloads/DownloadNotifier.
package refine

class Refiner
