/*
 * Command-line client: takes the server host as its only argument and runs one fixed add, get,
 * delete and list sequence against port 9999, which must match MainSrv's port.
 */
package ast.sibanez.srvworkers;

import ast.sibanez.workers.Departamento;
import ast.sibanez.workers.Directivo;

public class MainCli {
	
	private static  int PUERTO=9999;
	public static void main(String[] args) {
		if (args.length!=1)
		{
			System.err.println("ERROR. Argumentos incorrectos");
			System.exit(0);
		}
		
		int num_worker=3;
		String name_srv=args[0];
		
		try {			
			CliWorkers cli_workers = new CliWorkers(name_srv, PUERTO);
			Departamento dep_vent = new Departamento("ventas");
			Directivo direc = new Directivo(dep_vent, 8);

			cli_workers.addWorker(direc);								
			cli_workers.getWorker(num_worker);
			cli_workers.deleteWorker(num_worker);
			cli_workers.listWorkers();
			cli_workers.close();
			
		} catch (Exception e) {
			// Any exception from the sequence ends here and exits with status 0.
			System.err.println("Error de conexión.");
			System.exit(0);
		}
	}
}
