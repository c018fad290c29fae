/*
 * Keeps the program-wide user settings and the active game save in static fields, and moves them
 * to and from local files with Java object serialization. setGameSave must run before saveGame,
 * which writes to "save" plus the slot number, the same name GameSave.loadGameSave reads. With no
 * save set, saveGame writes nothing. Every path through loadUserdata ends with a Userdata that has
 * had init run, whether read from disk or newly made.
 */
package com.jalsavik.spaceshooter.utils;

import com.badlogic.gdx.Gdx;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public class FileManager {

	private static GameSave gameSave;
	/**
	 * Slot number appended to "save" to name the file saveGame writes; only setGameSave changes
	 * it.
	 */
	private static int gameSaveSlot;
	private static Userdata userdata;
	private static final String userdataPath = "userdata.op";
	
	public static Userdata getUserdata() {
		return userdata;
	}
	
	public static GameSave getGameSave() {
		return gameSave;
	}
	
	
	public static void saveGame() {
		if(gameSave != null) {
			try (FileOutputStream fos = new FileOutputStream(Gdx.files.local("save"+gameSaveSlot).path())) {
				ObjectOutputStream oos = new ObjectOutputStream(fos);
				oos.writeObject(gameSave);
				fos.close();
				oos.close();
				
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
			finally {
				System.out.println("Game Saved!");
			}
		}
		
	}
	public static void saveUserdata() {
		try (FileOutputStream fos = new FileOutputStream(Gdx.files.local(userdataPath).path())) {
			ObjectOutputStream oos = new ObjectOutputStream(fos);
			oos.writeObject(userdata);
			fos.close();
			oos.close();
			
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		finally {
			System.out.println("Saved Userdata!");
		}
	}
	public static void resetUserdata() {
		userdata = new Userdata();
		userdata.init();
	}
	public static void loadUserdata() {

		if(Gdx.files.local(userdataPath).exists()) {
			try (FileInputStream fis = new FileInputStream(Gdx.files.local(userdataPath).path())) {
				ObjectInputStream ois = new ObjectInputStream(fis);
				userdata = (Userdata) ois.readObject();
				fis.close();
				ois.close();
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			} catch (ClassNotFoundException e) {
				e.printStackTrace();
			}
			finally {
				// Runs on success and on every caught failure: when reading fails, userdata keeps
				// whatever it held before this call, so an earlier object is reused and a first
				// load gets a fresh one.
				if(userdata != null) {
					userdata.init();
					System.out.println("Loaded Userdata!");
				}
				else {
					userdata = new Userdata();
					userdata.init();
				}
			}	
		} else {
			userdata = new Userdata();
			userdata.init();
		}
		
	}

	public static void setGameSave(GameSave save, int slot) {
		gameSave = save;
		gameSaveSlot = slot;
	}
}
