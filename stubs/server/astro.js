// Stand-in for the app's backend: the astrology work behind it (natal chart, houses, aspects, time
// zone of a date and place, sky now, moon phase, place search) and the texts composed from it.
// Positions come from astronomy-engine, Chiron from ephemeris, zones from tz-lookup, places from
// city-timezones.
process.env.TZ = 'UTC' // ephemeris reads the calendar fields of the Date it gets
const A = require('astronomy-engine')
const tzlookup = require('tz-lookup')
const eph = require('ephemeris')
const cities = require('city-timezones').cityMapping

const R = Math.PI / 180
const norm = x => ((x % 360) + 360) % 360
const signOf = lon => Math.floor(norm(lon) / 30) + 1
const SIGNS = ['Aries', 'Taurus', 'Gemini', 'Cancer', 'Leo', 'Virgo', 'Libra', 'Scorpio', 'Sagittarius', 'Capricorn', 'Aquarius', 'Pisces']
// Planet ids of the app (service/astrology/Astro.kt); 11 (Midheaven) is the 10th cusp, not a planet.
const NAMES = ['Sun', 'Moon', 'Mercury', 'Venus', 'Mars', 'Jupiter', 'Saturn', 'Uranus', 'Neptune', 'Pluto', 'Ascendant', 'Midheaven', 'North Node', 'Lilith', 'Chiron', 'Part of Fortune', 'South Node']

// Ecliptic longitude of date (degrees) of the bodies and points that do not depend on the place.
function bodyLon (id, date) {
  const t = A.MakeTime(date)
  const T = t.tt / 36525
  if (id === 0) return A.SunPosition(t).elon
  if (id === 1) return A.EclipticGeoMoon(t).lon
  if (id <= 9) return A.Ecliptic(A.GeoVector(A.Body[NAMES[id]], t, true)).elon
  if (id === 12) return norm(125.0445479 - 1934.1362891 * T + 0.0020754 * T * T) // mean node
  if (id === 13) return norm(83.3532465 + 4069.0137287 * T - 0.01032 * T * T + 180) // mean lunar apogee
  if (id === 14) return eph.getPlanet('chiron', date, 0, 0, 0).observed.chiron.apparentLongitudeDd
}

// Longitude and daily motion (negative = retrograde), from positions half a day apart.
function motion (id, date) {
  const lon = norm(bodyLon(id, date))
  const a = bodyLon(id, new Date(date.getTime() - 432e5)); const b = bodyLon(id, new Date(date.getTime() + 432e5))
  return { lon, speed: ((b - a + 540) % 360) - 180 }
}

// Cusps 1..12 (degrees) for a UTC instant and place in the given house system.
function cusps (date, lat, lon, system) {
  const t = A.MakeTime(date)
  const e = A.e_tilt(t).tobl * R
  const ramc = norm(A.SiderealTime(t) * 15 + lon)
  const phi = lat * R
  const mc = norm(Math.atan2(Math.sin(ramc * R), Math.cos(ramc * R) * Math.cos(e)) / R)
  const asc = norm(Math.atan2(Math.cos(ramc * R), -(Math.sin(ramc * R) * Math.cos(e) + Math.tan(phi) * Math.sin(e))) / R)
  if (system === 'whole_sign') return Array.from({ length: 12 }, (_, i) => norm((signOf(asc) - 1 + i) * 30))
  const raToLon = ra => norm(Math.atan2(Math.sin(ra * R), Math.cos(ra * R) * Math.cos(e)) / R)
  // Placidus: a cusp is the ecliptic point whose meridian distance is a fixed part of its own
  // semi-arc, found by iteration (d = that point's diurnal semi-arc).
  const placidus = (raOf, guess) => {
    let l = raToLon(ramc + guess)
    for (let i = 0; i < 30; i++) l = raToLon(raOf(Math.acos(-Math.tan(phi) * Math.tan(Math.asin(Math.sin(e) * Math.sin(l * R)))) / R))
    return l
  }
  let c = [asc, placidus(d => ramc + 180 - 2 * (180 - d) / 3, 120), placidus(d => ramc + 180 - (180 - d) / 3, 150), mc + 180,
    0, 0, 0, 0, 0, mc, placidus(d => ramc + d / 3, 30), placidus(d => ramc + 2 * d / 3, 60)]
  if (c.some(Number.isNaN)) { // beyond the polar circles Placidus has no cusps: Porphyry instead
    const a = norm(mc + 180 - asc) / 3; const b = norm(asc - mc) / 3
    c = [asc, asc + a, asc + 2 * a, mc + 180, 0, 0, 0, 0, 0, mc, mc + b, mc + 2 * b]
  }
  for (const i of [4, 5, 6, 7, 8]) c[i] = c[(i + 6) % 12] + 180 // houses 5..9 face 11, 12, 1, 2, 3
  return c.map(norm)
}

const houseOf = (lon, c) => c.findIndex((x, i) => norm(lon - x) < norm(c[(i + 1) % 12] - x)) + 1

// The house systems of the app's HouseSystem enum, by name; null means Placidus.
function houseSystem (name) {
  const n = String(name || 'placidus').toLowerCase().replace(/[^a-z]/g, '')
  if (n === 'placidus' || n === 'p') return 'placidus'
  if (n === 'wholesign' || n === 'w') return 'whole_sign'
}

// Offset from UTC, in hours, of a zone at a UTC instant (ms).
function offsetAt (zone, ms) {
  const p = {}
  for (const x of new Intl.DateTimeFormat('en-US', { timeZone: zone, hourCycle: 'h23', year: 'numeric', month: 'numeric', day: 'numeric', hour: 'numeric', minute: 'numeric', second: 'numeric' }).formatToParts(new Date(ms))) p[x.type] = +x.value
  return (Date.UTC(p.year, p.month - 1, p.day, p.hour, p.minute, p.second) - Math.floor(ms / 1000) * 1000) / 36e5
}

// Time zone of a place on a local date and time, and that time in UTC. Offsets given by the
// client (hours) win over the zone's own.
function zoneFor (q) {
  const id = q.tzId || tzlookup(+q.latitude, +q.longitude)
  const local = Date.UTC(+q.year, q.month - 1, +q.day, +q.hour, +q.minute)
  let raw = q.tzRawOffset; let dst = q.tzDstOffset
  if (raw == null || raw === '' || dst == null || dst === '') {
    let off = offsetAt(id, local); off = offsetAt(id, local - off * 36e5)
    raw = Math.min(offsetAt(id, Date.UTC(+q.year, 0, 1)), offsetAt(id, Date.UTC(+q.year, 6, 1)))
    dst = off - raw
  }
  return { id, rawOffset: +raw, dstOffset: +dst, utc: new Date(local - (+raw + +dst) * 36e5) }
}

const ORBS = { Conjunction: [0, 10], Sextile: [60, 6], Square: [90, 8], Trine: [120, 8], Opposition: [180, 10] }
// Same convention as the app's FullBirthChart.aspectBetween (default orbs).
function aspectBetween (p1, p2) {
  const angle = Math.abs(((p1.fullDegree - p2.fullDegree + 540) % 360) - 180)
  for (const [type, [exact, orb]] of Object.entries(ORBS)) {
    if (Math.abs(angle - exact) <= orb) return { aspectingPlanet: p2.planet, aspectedPlanet: p1.planet, type, orb: Math.abs(angle - exact), diff: angle }
  }
}
const aspects = planets => planets.flatMap((a, i) => planets.slice(i + 1).map(b => aspectBetween(a, b)).filter(Boolean))

// The natal chart for the app's birth data fields (year, month, day, hour, minute, latitude,
// longitude, optional tzRawOffset, tzDstOffset, tzId, houseType): planets 0..15 without 11, in id order
// (the 15 the app's PlanetsFragment sections and ChartWrapper's midheaven at index 11 expect).
function chart (q) {
  const system = houseSystem(q.houseType)
  if (!system) throw Object.assign(new Error('Unknown house system: ' + q.houseType), { status: 400 })
  const tz = zoneFor(q)
  const c = cusps(tz.utc, +q.latitude, +q.longitude, system)
  const pc = system === 'placidus' ? c : cusps(tz.utc, +q.latitude, +q.longitude, 'placidus')
  const planet = (id, lon, speed) => ({ planet: id, sign: signOf(lon), house: houseOf(lon, c), fullDegree: lon, speed, isRetro: speed < 0, normDegree: lon % 30 })
  const planets = [0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 12, 13, 14].map(id => { const m = motion(id, tz.utc); return planet(id, m.lon, m.speed) })
  const [sun, moon] = planets
  const day = houseOf(sun.fullDegree, pc) >= 7 // Sun above the horizon
  planets.push(planet(10, pc[0], 0), planet(15, norm(pc[0] + (day ? 1 : -1) * (moon.fullDegree - sun.fullDegree)), 0))
  planets.sort((a, b) => a.planet - b.planet)
  return {
    planets,
    houses: c.map((d, i) => ({ house: i + 1, sign: signOf(d), degree: d })),
    aspects: aspects(planets),
    tz: { rawOffset: tz.rawOffset, dstOffset: tz.dstOffset, id: tz.id }
  }
}

// Where the bodies are at an instant (houses for 0°N 0°E, as there is no place).
function sky (date = new Date()) {
  const d = new Date(date)
  const c = chart({ year: d.getUTCFullYear(), month: d.getUTCMonth() + 1, day: d.getUTCDate(), hour: d.getUTCHours(), minute: d.getUTCMinutes(), latitude: 0, longitude: 0, tzRawOffset: 0, tzDstOffset: 0, tzId: 'Etc/UTC' })
  return c.planets.filter(p => p.planet !== 10 && p.planet !== 15)
}

function moon (date = new Date()) {
  const angle = A.MoonPhase(date)
  return {
    phase: angle / 360,
    illuminated: A.Illumination(A.Body.Moon, date).phase_fraction,
    age: angle / 360 * 29.530588,
    currentPhase: Math.floor(norm(angle + 22.5) / 45) + 1,
    sign: signOf(A.EclipticGeoMoon(date).lon)
  }
}

const solarEclipseNear = date => Math.abs(A.SearchGlobalSolarEclipse(new Date(date - 864e5)).peak.date - date) < 864e5

// Places whose name starts with the text (accents and case ignored), most populous first.
const fold = s => String(s).normalize('NFD').replace(/[\u0300-\u036f]/g, '').toLowerCase().trim()
function places (q) {
  const f = fold(q)
  if (!f) return []
  return cities.filter(c => fold(c.city).startsWith(f) || fold(c.city_ascii).startsWith(f)).sort((a, b) => b.pop - a.pop).slice(0, 20)
    .map(c => ({ city: c.city, region: c.province || '', country: c.country, latitude: c.lat, longitude: c.lng }))
}

// ---- Texts composed from the computed positions ----
const THEME = ['your sense of self', 'your feelings', 'your thinking and conversations', 'love and pleasure', 'your drive', 'growth and good fortune', 'duty and structure', 'change and surprises', 'dreams and intuition', 'deep transformation', 'the way you meet the world', 'your aims', 'your path ahead', 'your raw instincts', 'old wounds and their healing', 'your well-being', 'what you leave behind']
const STYLE = ['boldly', 'steadily', 'curiously', 'tenderly', 'generously', 'carefully', 'gracefully', 'intensely', 'freely', 'patiently', 'inventively', 'gently']
const HOUSE = ['self and appearance', 'money and values', 'communication and short trips', 'home and family', 'creativity and romance', 'work and health', 'partnerships', 'shared resources and intimacy', 'travel and beliefs', 'career and reputation', 'friends and hopes', 'rest and the hidden self']
const ORD = ['first', 'second', 'third', 'fourth', 'fifth', 'sixth', 'seventh', 'eighth', 'ninth', 'tenth', 'eleventh', 'twelfth']
// Relation of two signs by their distance: [name, tone (1 easy, 0 mixed, -1 tense), words].
const REL = [['conjunct', 1, 'doubles the energy'], ['semi-sextile', 0, 'asks for small adjustments'], ['sextile', 1, 'opens easy opportunities'], ['square', -1, 'creates friction that pushes for action'], ['trine', 1, 'flows in harmony'], ['quincunx', 0, 'needs patience and fine tuning'], ['opposite', -1, 'asks for balance between two sides']]
const rel = (a, b) => REL[Math.min((b - a + 12) % 12, (a - b + 12) % 12)]
const deg = lon => `${Math.floor(lon % 30)}° ${SIGNS[signOf(lon) - 1]}`
const at = (list, id) => list.find(p => p.planet === id)

function horoscope (sign, offsetHours, now = new Date()) {
  const local = new Date(now.getTime() + offsetHours * 36e5)
  const s = sky(new Date(Date.UTC(local.getUTCFullYear(), local.getUTCMonth(), local.getUTCDate(), 12) - offsetHours * 36e5))
  const line = (id, area) => {
    const p = at(s, id); const r = rel(sign, p.sign)
    return `${NAMES[id]} in ${deg(p.fullDegree)}${p.isRetro ? ' (retrograde)' : ''} is ${r[0] === 'conjunct' ? 'in your sign' : r[0] + ' to ' + SIGNS[sign - 1]} and ${r[2]} in ${area}.`
  }
  const m = moon(now)
  const score = [0, 1, 3, 4, 5, 6].reduce((n, id) => n + rel(sign, at(s, id).sign)[1], 0)
  return {
    personalLife: `${line(0, 'your personal life')} ${line(3, 'your relationships')} Act ${STYLE[at(s, 3).sign - 1]} with the people close to you.`,
    emotions: `${line(1, 'your emotions')} The Moon is ${Math.round(m.illuminated * 100)}% lit, ${m.phase < 0.5 ? 'growing: a time to start' : 'waning: a time to let go'}.`,
    profession: `${line(2, 'your plans and messages')} ${line(4, 'your work')} ${line(6, 'your duties')}`,
    luck: `${line(5, 'your luck')} Overall the sky is ${score > 1 ? 'on your side' : score < -1 ? 'demanding' : 'mixed'} today; your number is ${Math.floor(at(s, 1).fullDegree) % 9 + 1}.`
  }
}

// Text for transit planet p (0..6) in sign s passing natal house h.
function houseTransit (p, h, s, events) {
  return { planet: p, house: h, events: events.length ? events : null,
    description: `${NAMES[p]} in ${SIGNS[s - 1]} is moving through your ${ORD[h - 1]} house, the house of ${HOUSE[h - 1]}. It brings ${THEME[p]} into this area, to be lived ${STYLE[s - 1]}.${events.includes('SOLAR_ECLIPSE') ? ' A solar eclipse marks a new beginning here.' : ''}` }
}

function synastry (astro, s1, s2) {
  const r = rel(s1, s2)
  const el = ['fire', 'earth', 'air', 'water']; const e1 = (s1 - 1) % 4; const e2 = (s2 - 1) % 4
  return `Your ${NAMES[astro]} in ${SIGNS[s1 - 1]} and their ${NAMES[astro]} in ${SIGNS[s2 - 1]} are ${r[0] === 'conjunct' ? 'in the same sign' : r[0]}: for ${THEME[astro]} this bond ${r[2]}. ` +
    (e1 === e2 ? `Both are ${el[e1]} signs and understand each other without words.` : `${el[e1][0].toUpperCase() + el[e1].slice(1)} meets ${el[e2]}: ${(e1 + e2) % 2 ? 'different needs that can teach each other' : 'natural allies that feed each other'}.`)
}

const PAIRS = { friendship: [[0, 0], [1, 1], [2, 2], [5, 0]], love: [[3, 4], [4, 3], [1, 1], [0, 1]], karma_destiny: [[6, 0], [12, 1], [12, 0], [9, 3]] }
// Report of one type for two birth data sets (u = the user, f = the friend).
function compatibility (type, u, f) {
  const pairs = PAIRS[type]
  if (!pairs) throw Object.assign(new Error('Unknown report type: ' + type), { status: 400 })
  const a = chart(u).planets; const b = chart(f).planets
  let score = 0
  const lines = pairs.map(([i, j]) => {
    const p = at(a, i); const q = at(b, j); const asp = aspectBetween(p, q); const r = rel(p.sign, q.sign)
    score += asp ? (asp.type === 'Square' || asp.type === 'Opposition' ? -1 : 1) : r[1]
    return `Your ${NAMES[i]} in ${deg(p.fullDegree)} and their ${NAMES[j]} in ${deg(q.fullDegree)}` +
      (asp ? ` form a ${asp.type.toLowerCase()} (orb ${asp.orb.toFixed(1)}°)` : ` are ${r[0]}`) + `: in ${THEME[i]} this ${r[2]}.`
  })
  return `${lines.join('\n\n')}\n\n${score > 1 ? 'This is a supportive match.' : score < 0 ? 'This match asks for work, and it can grow through it.' : 'This match mixes ease and challenge.'}`
}

module.exports = { chart, sky, moon, places, zoneFor, horoscope, houseTransit, synastry, compatibility, solarEclipseNear, signOf, SIGNS, NAMES }
